/*
 * Draws each row-header entry as one reused, right-aligned label. RowHeaderCellData values supply
 * an icon or text, plus a tooltip and colors, and any other value falls back to plain toString
 * text.
 */
package raldatra.components.jtable.rowheader;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.SwingConstants;

public class JRowHeaderCellRenderer extends DefaultListCellRenderer
{
    public JRowHeaderCellRenderer()
    {
        super();
        setBorder(null);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The superclass call sets the default colors and border first, and the data applied below
        // then overrides them.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        this.setHorizontalAlignment(SwingConstants.RIGHT);

        if (value instanceof RowHeaderCellData)
        {
            RowHeaderCellData listCellData = (RowHeaderCellData) value;

            Icon icon = listCellData.getIcon();

            // An icon takes priority over text. Each branch also clears the other, because this
            // one component is reused for every row and would otherwise keep the previous row's
            // icon or text.
            if (icon != null)
            {
                setText(null);
                setIcon(icon);

                setToolTipText(listCellData.getTooltipText());
            }
            else
            {
                setText(listCellData.getText());
                setIcon(null);

                setToolTipText(listCellData.getTooltipText());
            }

            setBackground(listCellData.getBackgroundColor());
            setForeground(listCellData.getForegroundColor());
        }
        else
        {
            setText(value.toString());
        }

        return this;
    }
}
