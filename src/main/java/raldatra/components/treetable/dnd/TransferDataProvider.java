/*
 * Declares what a Treetable transfer participant must supply: an export side that builds a
 * PackObjects and is notified with it once export finishes, and an import side that first checks a
 * pack against a node, then receives it with placement details.
 */
package raldatra.components.treetable.dnd;

import raldatra.components.transfer.PackObjects;
import raldatra.components.treetable.Treetable;

import javax.swing.tree.DefaultMutableTreeNode;

public interface TransferDataProvider
{
    public Treetable getTreetable();
    public int getSourceActions();
    
    public boolean isGlobalPack();
    public String getFlavourName();
    public PackObjects createPack();
    public boolean isInhibitExport();
    public void exportDone(PackObjects pack);
    
    public boolean canImport(PackObjects pack, DefaultMutableTreeNode sourceNode);
    public boolean isTreatDropOnAsNear(PackObjects pack, DefaultMutableTreeNode targetNode);
    public boolean isTreatPasteAsDropOn(PackObjects pack, DefaultMutableTreeNode targetNode);
    /**
     * Receives the pack with the parent node, a position node and its index, plus the mutation
     * flag.
     */
    public boolean importData(PackObjects pack, 
                                                      DefaultMutableTreeNode parentNode,
                                                      DefaultMutableTreeNode positionNode,
                                                      int positionNodeIndex,
                                                      boolean mutation);
}
