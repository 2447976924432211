/*
 * Holds one test record whose five fields are filled with random values at construction. Getters
 * expose the fields read-only, and cloneaza yields a copy with equal values.
 */
package raldatra.components.treetable.test;

import raldatra.components.utils.RandomDataGenerator;

import java.io.Serializable;
import java.math.BigDecimal;

public class ControllerNode implements Serializable
{
    private int type;
    private String cod;
    private String name;
    private BigDecimal value;
    private Double anotherValue;
    
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public ControllerNode()
    {
        type = RandomDataGenerator.getRandomInt(3);
        cod = "cod_" + RandomDataGenerator.getRandomString(2);
        name = "name_" + RandomDataGenerator.getRandomString(3) + "_test";
        value = RandomDataGenerator.getRandomBigDecimal();
        // Subtracting from 10000 centres the range on zero: if getRandomInt(n) yields 0 to n-1, a
        // draw of 0 gives 10000.0 and 19999 gives -9999.0.
        anotherValue = (double)(10000 - RandomDataGenerator.getRandomInt(20000));
    }
    
    /**
     * @return the type
     */
    public int getType()
    {
        return type;
    }

    /**
     * @return the cod
     */
    public String getCod()
    {
        return cod;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return the value
     */
    public BigDecimal getValue()
    {
        return value;
    }

    /**
     * @return the anotherValue
     */
    public Double getAnotherValue()
    {
        return anotherValue;
    }

    /**
     * The copy shares the original's String, BigDecimal and Double objects, which is harmless
     * because those types are immutable.
     */
    public ControllerNode cloneaza()
    {
        // The no-argument constructor draws random values that the five assignments below all
        // overwrite.
        ControllerNode newNode = new ControllerNode();
        newNode.type = this.type;
        newNode.cod = this.cod;
        newNode.name = this.name;
        newNode.value = this.value;
        newNode.anotherValue = this.anotherValue;
        return newNode;
    }

}
