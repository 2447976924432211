/*
 * Specializes PackObjects to carry ControllerNode items, identified by the fixed flavor name
 * FLAVOR_NAME.
 */
package raldatra.components.treetable.test;

import raldatra.components.transfer.PackObjects;

public class PackNode extends PackObjects<ControllerNode>
{
    public static final String FLAVOR_NAME = "PcakControllerNode";
    
    @Override
    public String getFlavorName()
    {
        return FLAVOR_NAME;
    }

}
