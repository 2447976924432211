package raldatra.components.jtable.rowheader;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * What one row header cell shows: text, tooltip, icon and colours (those of a table header).
 */
public class RowHeaderCellData
{
    private String text = null;
    private String tooltipText = null;
    private Icon icon = null;
    private Color backgroundColor = UIManager.getColor("TableHeader.background");
    private Color foregroundColor = UIManager.getColor("TableHeader.foreground");

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getTooltipText()
    {
        return tooltipText;
    }

    public void setTooltipText(String tooltipText)
    {
        this.tooltipText = tooltipText;
    }

    public Icon getIcon()
    {
        return icon;
    }

    public Color getBackgroundColor()
    {
        return backgroundColor;
    }

    public Color getForegroundColor()
    {
        return foregroundColor;
    }
}
