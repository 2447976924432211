package raldatra.components.treetable.dnd;

import raldatra.components.transfer.PackObjects;
import raldatra.components.treetable.Treetable;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Swing transfer handler that accepts transfers only for the provider's tree table and works out
 * the parent and position of an import.
 */
public class TreetableTransferHandler extends TransferHandler
{
    protected TransferDataProvider dataProvider;
    protected PackObjects localPack;
    
    public TreetableTransferHandler(TransferDataProvider dataProvider)
    {            
        this.dataProvider = dataProvider;
        this.localPack = null;
    }

    @Override
    public int getSourceActions(final JComponent c)
    {
        Treetable treetable = dataProvider.getTreetable();
        // Other components sharing this handler get NONE, so they cannot start a transfer.
        if (treetable.equals(c))
            return dataProvider.getSourceActions();
        else
            return NONE;
    }

    @Override
    public Transferable createTransferable(final JComponent c)
    {
        Treetable treetable = dataProvider.getTreetable();
        if (treetable.equals(c))
        {
            PackObjects pack = dataProvider.createPack();
            if (pack == null) return null;
            
            // Marking the owner lets import and export recognise a pack that came back to the same
            // table.
            pack.setOwner(treetable);
            // Kept even when empty so a later same-table import can use the local instance instead
            // of the transferred copy.
            this.localPack = pack;
            
            // An empty pack yields no transferable, so no transfer starts.
            if (pack.size() == 0) return null;

            return new TransferPackObjects(pack);
        }
        else
            return null;
    }

    @Override
    public void exportDone(JComponent c, Transferable trans, int action)
    {
        Treetable treetable = dataProvider.getTreetable();
        if (!treetable.equals(c)) return;
        
        try
        {
            // Only a move removes source items; copy needs nothing done here.
            if (action != TransferHandler.MOVE) return;
            
            if (!dataProvider.isInhibitExport())
            {
                DataFlavor dataFlavor = new DataFlavor(PackObjects.class, dataProvider.getFlavourName());
                PackObjects packObjects = (PackObjects)trans.getTransferData(dataFlavor);
                // A pack read back through the flavour may be a different object; for a same-table
                // move the locally created pack is handed over instead.
                if (packObjects.isOwner(treetable))
                    packObjects = this.localPack; 
                dataProvider.exportDone(packObjects);
            }
        }
        catch (UnsupportedFlavorException ex)
        {
            ex.printStackTrace();
            System.err.println("Unsupported Flavor");
        }
        catch (java.io.IOException ex)
        {
            ex.printStackTrace();
            System.err.println("Eroare la operatii IO (Serializabil)");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            System.err.println("Unusual exception in DnD");
        } 
    }
    
    @Override
    public boolean canImport(TransferHandler.TransferSupport support)
    {
        Treetable treetable = this.dataProvider.getTreetable();
        Component c = support.getComponent();
        if (!treetable.equals(c)) return false;
                
        DefaultTreeModel treeModel = (DefaultTreeModel)treetable.getOutlineModel().getTreeModel();
        
        boolean treatAsDrop = false;
        DefaultMutableTreeNode parentNode;
        DefaultMutableTreeNode node;

        DataFlavor dataFlavor = new DataFlavor(PackObjects.class, this.dataProvider.getFlavourName());
        // Rejects transfers lacking the provider's flavour before any data is read.
        if (!support.isDataFlavorSupported(dataFlavor)) return false;

        try
        {
            PackObjects packObjects = (PackObjects)support.getTransferable().getTransferData(dataFlavor);
            if (packObjects == null) return false;
            if (!this.dataProvider.isGlobalPack())
                if (!packObjects.isOwner(treetable)) 
                    return false;
            
            // Same-table transfers use localPack so the provider sees the original objects rather
            // than a transferred copy.
            if (packObjects.isOwner(treetable))
                packObjects = this.localPack;
            
            int targetRow = -1;
            
            if (support.isDrop())
            {
                javax.swing.JTable.DropLocation dl = (javax.swing.JTable.DropLocation)support.getDropLocation();
                targetRow = dl.getRow();
                // Dropping onto a row, not between rows, makes that row's node the parent.
                if (!dl.isInsertRow()) treatAsDrop = true;
            }
            else
            {
                targetRow = treetable.getSelectedRow();
            }

            // No target row means the end of the table; getValueAt there is expected to give null,
            // which selects the root as parent.
            if (targetRow < 0) targetRow = treetable.getRowCount();
            node = (DefaultMutableTreeNode)treetable.getValueAt(targetRow, 0);

            // Paste has no drop location, so the provider decides whether a paste acts as a drop
            // onto the selected node.
            if (!support.isDrop())
                if (node!= null)
                    if (this.dataProvider.isTreatPasteAsDropOn(packObjects, node))
                        treatAsDrop = true;

            // The provider may turn a drop onto a node back into an insert beside it.
            if (treatAsDrop)
                if (node != null)
                    if (this.dataProvider.isTreatDropOnAsNear(packObjects, node))
                        treatAsDrop = false;

            if (node == null)
                parentNode = (DefaultMutableTreeNode)treeModel.getRoot();
            else
            if (treatAsDrop)
            {
                parentNode = node;
            }
            else
                parentNode = (DefaultMutableTreeNode)node.getParent();

            // Rejects dropping a node into itself or any of its descendants, which would detach
            // that subtree from the tree.
            for (Object item: packObjects)
            {
                Integer nodeHash = packObjects.getNodeHash(item);
                
                // daca unul din noduri incearca sa faca drop intr-un parent (chiar indirect), e INVALID
                if (nodeHash != null)
                    if (findNodeInTree(nodeHash, parentNode)) return false;
            }
            
            return this.dataProvider.canImport(packObjects, parentNode);
        }
        catch (UnsupportedFlavorException ex)
        {
            ex.printStackTrace();
            System.err.println("Unsupported Flavor");
        }
        catch (java.io.IOException ex)
        {
            ex.printStackTrace();
            System.err.println("Eroare la operatii IO (Serializabil)");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            System.err.println("Unusual exception in DnD");
        }

        return false;
    }
    
    /**
     * Walks from node up through its parents, stopping before the root, and matches by hashCode,
     * so the root itself never counts as a match.
     */
    private boolean findNodeInTree(Integer res, DefaultMutableTreeNode node)
    {
        if (node.isRoot()) return false;
        if (res.intValue()  == node.hashCode()) return true;
        return findNodeInTree(res, (DefaultMutableTreeNode)node.getParent());
    }
    
    @Override
    public boolean importData(TransferHandler.TransferSupport support)
    {
        Treetable treetable = this.dataProvider.getTreetable();
        Component c = support.getComponent();
        if (!treetable.equals(c)) return false;
        
        DefaultTreeModel treeModel = (DefaultTreeModel)treetable.getOutlineModel().getTreeModel();
        
        boolean treatAsDrop = false;
        DefaultMutableTreeNode parentNode = null;
        DefaultMutableTreeNode dropNode;

        // Repeats the full canImport check so a paste cannot skip the ancestor test.
        if (!canImport(support)) return false;

        try
        {
            DataFlavor dataFlavor = new DataFlavor(PackObjects.class, this.dataProvider.getFlavourName());
            PackObjects packObjects = (PackObjects)support.getTransferable().getTransferData(dataFlavor);
            
            if (!this.dataProvider.isGlobalPack())
                if (!packObjects.isOwner(treetable)) 
                    return false;
            
            if (packObjects.isOwner(treetable))
                packObjects = this.localPack;
            
            int targetRow = -1;
            
            if (support.isDrop())
            {
                javax.swing.JTable.DropLocation dl = (javax.swing.JTable.DropLocation)support.getDropLocation();
                targetRow = dl.getRow();
                if (!dl.isInsertRow()) treatAsDrop = true;
            }
            else
            {
                targetRow = treetable.getSelectedRow();
            }

            if (targetRow < 0) targetRow = treetable.getRowCount();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)treetable.getValueAt(targetRow, 0);
            
            // Unlike canImport, node may be null here, so the provider must accept a null target.
            if (!support.isDrop())
                if (this.dataProvider.isTreatPasteAsDropOn(packObjects, node))
                    treatAsDrop = true;

            if (treatAsDrop)
                if (node != null)
                    if (this.dataProvider.isTreatDropOnAsNear(packObjects, node))
                        treatAsDrop = false;
            
            if (node == null)
                parentNode = (DefaultMutableTreeNode)treeModel.getRoot();
            else
            if (treatAsDrop)
            {
                parentNode = node;
            }
            else
                parentNode = (DefaultMutableTreeNode)node.getParent();
            
            int newPositionIndex;
            // Insert before node at its own index; dropping onto a node or past the end appends
            // after the last child.
            if (node != null)
                if (treatAsDrop)
                    newPositionIndex = parentNode.getChildCount();
                else
                    newPositionIndex = parentNode.getIndex(node);
            else
                newPositionIndex = parentNode.getChildCount();
            
            if (treatAsDrop)
                dropNode = null;
            else
                dropNode = node;

            boolean isMove = false;
            // A paste is never a move; only a drop with the MOVE action is.
            if (support.isDrop())
            {
                int action = support.getDropAction();
                if (action == TransferHandler.MOVE)
                    isMove = true;
            }
            
            // Cleared before the provider changes the model so stale selected rows do not survive
            // the import.
            treetable.clearSelection();
            
            boolean importIsDone = this.dataProvider.importData(packObjects, parentNode, dropNode, newPositionIndex, isMove); 
            if (!importIsDone) return false;
            
            return true;
        }
        catch (UnsupportedFlavorException ex)
        {
            ex.printStackTrace();
            System.err.println("Unsupported Flavor");
        }
        catch (java.io.IOException ex)
        {
            ex.printStackTrace();
            System.err.println("Eroare la operatii IO (Serializabil)");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            System.err.println("Unusual exception in DnD");
        }

        return false;
    }
}
