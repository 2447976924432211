/*
 * Connects a Treetable to Swing drag-and-drop and cut/copy/paste, with every decision delegated to
 * a TransferDataProvider. createTransferable asks the provider for a PackObjects, marks this
 * treetable as its owner and keeps it in localPack. canImport and importData work out a target
 * parent node and insertion index from the drop row or the selected row. They reject drops where a
 * packed node would become its own descendant, then hand the pack to the provider. After a MOVE,
 * exportDone passes the pack back to the provider. Whenever the incoming pack is owned by this
 * treetable, all three methods use localPack in its place.
 */
package raldatra.components.treetable.dnd;

import raldatra.components.transfer.PackObjects;
import raldatra.components.treetable.Treetable;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class TreetableTransferHandler extends TransferHandler {
	/**
	 * Supplies the treetable, the flavour name, the allowed actions and every accept, import and
	 * export decision.
	 */
	protected TransferDataProvider dataProvider;
	/**
	 * Holds the last pack built by createTransferable; when a transferred pack's owner is this
	 * treetable, that pack is replaced by this field.
	 */
	protected PackObjects localPack;

	public TreetableTransferHandler(TransferDataProvider dataProvider) {
		super();
		this.dataProvider = dataProvider;
		localPack = null;
	}


	/**
	 * Dragging is enabled only from the provider's own treetable; any other component gets NONE.
	 */
	@Override
	public int getSourceActions(JComponent comp) {
		Treetable treetable = dataProvider.getTreetable();
		if (treetable.equals(comp)) {
			return dataProvider.getSourceActions();
		} else {
			return TransferHandler.NONE;
		}
	}

	@Override
	public Transferable createTransferable(JComponent comp) {
		Treetable treetable = dataProvider.getTreetable();
		Transferable trans = null;
		if (treetable.equals(comp)) {
			PackObjects pack = dataProvider.createPack();
			if (pack == null) return null;
			pack.setOwner(treetable);
			// The pack is stored before the size check, so an empty pack still replaces the
			// previous localPack even though no transfer starts.
			localPack = pack;
			if (pack.size() == 0) {
				return null;
			} else {
				trans = new TransferPackObjects(pack);
			}
		}		
		return trans;
	}

	@Override
	public void exportDone(JComponent comp, Transferable trans, int action) {
		Treetable treetable = dataProvider.getTreetable();
		if (!treetable.equals(comp)) {
			return;
		} 
		try {
			// Copy leaves the source untouched; only a MOVE with export not inhibited lets the
			// provider act on the source nodes.
			if (action != TransferHandler.MOVE) return;
			if (!dataProvider.isInhibitExport()) {
				PackObjects p = null;
				// The flavour is rebuilt from the provider's name; canImport and importData build
				// it the same way.
				DataFlavor df = new DataFlavor(PackObjects.class,dataProvider.getFlavourName());
				p = (PackObjects) trans.getTransferData(df);
				if (p.isOwner(treetable)) p = localPack;
				dataProvider.exportDone(p);
			}
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
			System.err.println("Unsupported Flavor");
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("Eroare la operatii IO (Serializabil)");
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Unusual exception in DnD");
		}		
	}

	@Override
	public boolean canImport(TransferSupport support) {
		Treetable treetable = dataProvider.getTreetable();
		Component comp = support.getComponent();
		if (!treetable.equals(comp)) {
			return false;
		}
		
		DefaultTreeModel treeModel =  (DefaultTreeModel) treetable.getTreetableModel().getTreeModel();

		boolean isDropOn = false;
		DataFlavor df = new DataFlavor(PackObjects.class,dataProvider.getFlavourName());
		if (!support.isDataFlavorSupported(df)) {
			return false;
		}
		try {
			PackObjects pack = (PackObjects) support.getTransferable().getTransferData(df);
			if (pack == null) {
				return false;
			}
			// Unless the provider allows packs from anywhere, only packs owned by this treetable
			// are accepted.
			if (!dataProvider.isGlobalPack() && !pack.isOwner(treetable)) {
				return false;
			}
			if (pack.isOwner(treetable)) pack = localPack;
			
			int row;
			// A drop between rows inserts near that row, while a drop onto a row makes its node
			// the parent; a paste uses the selected row.
			if (support.isDrop()) {
				// se aplica la Drag and Drop
				JTable.DropLocation dl = (JTable.DropLocation)support.getDropLocation();
				row = dl.getRow();
				if (!dl.isInsertRow()) {
					isDropOn = true;
				}
			} else {
				// se aplica la Paste
				row = treetable.getSelectedRow();
			}
			// A negative row becomes one past the last row, and a null node there falls through to
			// appending under the root.
			if (row < 0) {
				row = treetable.getRowCount();
			}
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) treetable.getValueAt(row, 0);
			if (!support.isDrop() && (node != null) && dataProvider.isTreatPasteAsDropOn(pack, node)) {
				isDropOn = true;
			}

			// The provider can turn a paste into a drop onto the node, and can then turn a drop
			// onto the node back into an insert next to it.
			if (isDropOn && (node != null) && dataProvider.isTreatDropOnAsNear(pack, node)) {
				isDropOn = false;
			}

			DefaultMutableTreeNode parentNode = null;
			if (node == null) {
				parentNode = (DefaultMutableTreeNode) treeModel.getRoot();
			} else {
				if (isDropOn) {
					parentNode = node;
				} else {
					parentNode = (DefaultMutableTreeNode) node.getParent();
				}
			}

			// Verificare de evitare adaugare nod parinte intr-un nod fiu de-al lui
			Integer res;
			// Each packed node's hash is compared with parentNode and every ancestor below the
			// root. For example, with a packed node A and a target C whose parent B is a child of
			// A, the walk C, B, A matches A and the drop is refused.
			for (Object obj : pack) {
				res = pack.getNodeHash(obj);
				if ((res != null) && (findNodeInTree(res, parentNode))) {
					return false; 
				}
			}
			return dataProvider.canImport(pack,parentNode);		
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
			System.err.println("Unsupported Flavor");
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("Eroare la operatii IO (Serializabil)");
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Unusual exception in DnD");
		}
		return false;
	}

	
	/**
	 * Compares hashes rather than nodes and stops before the root, so the root never matches.
	 */
	private boolean findNodeInTree(Integer res, DefaultMutableTreeNode node) {
		if (node.isRoot()) {
			return false;
		} else {
			if (res.intValue() == node.hashCode()) {
				return true;
			}
			return findNodeInTree(res,(DefaultMutableTreeNode) node.getParent());
		}
	}


	@Override
	public boolean importData(TransferSupport support) {
		Treetable treetable = dataProvider.getTreetable();
		Component comp = support.getComponent();
		if (!treetable.equals(comp)) {
			return false;
		} 

		DefaultTreeModel treeModel =  (DefaultTreeModel) treetable.getTreetableModel().getTreeModel();

		boolean isDropOn = false;

		// The acceptance checks run again here, and the resolution below repeats canImport's to
		// get the same parent.
		if (!canImport(support)) {
			return false;
		}

		try {
			DataFlavor df = new DataFlavor(PackObjects.class,dataProvider.getFlavourName());
			PackObjects pack = (PackObjects) support.getTransferable().getTransferData(df);
			if (!dataProvider.isGlobalPack() && !pack.isOwner(treetable)) {
				return false;
			}
			if (pack.isOwner(treetable)) pack = localPack;

			int row;
			if (support.isDrop()) {
				//Se aplica se Drag and Drop
				JTable.DropLocation dl = (JTable.DropLocation)support.getDropLocation();
				row = dl.getRow();
				if (!dl.isInsertRow()) {
					isDropOn = true;
				}
			} else {
				// se aplica la paste
				row = treetable.getSelectedRow();
			}
			if (row < 0) {
				row = treetable.getRowCount();
			}
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) treetable.getValueAt(row, 0);
			if (!support.isDrop() && (node != null) && dataProvider.isTreatPasteAsDropOn(pack, node)) {
				isDropOn = true;
			}

			if (isDropOn && (node != null) && dataProvider.isTreatDropOnAsNear(pack, node)) {
				isDropOn = false;
			}
			DefaultMutableTreeNode parentNode = null;

			if (node == null) {
				parentNode = (DefaultMutableTreeNode) treeModel.getRoot();
			} else {
				if (isDropOn) {
					parentNode = node;
				} else {
					parentNode = (DefaultMutableTreeNode) node.getParent();
				}
			}
			// A drop onto a node appends after its last child, and an empty cell appends at the
			// end of the root. A near insert takes the node's own index, so a node at index 2 is
			// pushed to index 3.
			int dropNodeIndex = -1;
			if (node != null) { // se poate insera pe ultima pozitie sau in loc de nod selectat apoi sa se mute nodul selectat pe poz succesoare
				if (isDropOn) {
					dropNodeIndex = parentNode.getChildCount();
				} else {
					dropNodeIndex = parentNode.getIndex(node);
				}
			} else { // in cazul celulei goale, se pune mereu la final
				dropNodeIndex = parentNode.getChildCount();
			}
			// dropNode is null when the pack goes inside a node; otherwise it is the sibling the
			// pack is placed before.
			DefaultMutableTreeNode dropNode = isDropOn ? null : node;
			// A paste is never a move; only a drag with ACTION_MOVE is.
			boolean isMove = false;
			if (support.isDrop()) {
				int action = support.getDropAction();
				if (action == DnDConstants.ACTION_MOVE) {
					isMove = true;
				}
			}
			treetable.clearSelection();

			// The import succeeds only if the provider reports that it changed the tree.
			boolean importIsDone = dataProvider.importData(pack, parentNode, dropNode, dropNodeIndex, isMove);
			if (!importIsDone) {
				return false;
			}
			return true;
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
			System.err.println("Unsupported Flavor");
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("Eroare la operatii IO (Serializabil)");
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Unusual exception in DnD");
		}
		return false;
	}
}
