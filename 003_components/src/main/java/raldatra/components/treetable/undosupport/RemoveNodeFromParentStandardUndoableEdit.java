package raldatra.components.treetable.undosupport;

import raldatra.components.treetable.Treetable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Undoable removal of a node. execute() must run before undo, because it captures the parent and
 * index that undo needs.
 */
public class RemoveNodeFromParentStandardUndoableEdit
		extends AbstractUndoableEdit {

	private Treetable treetable;
	private DefaultMutableTreeNode deletedNode;
	private DefaultMutableTreeNode parentNode;
	private int position;
	private boolean isDeletedNodeExpanded;

	public RemoveNodeFromParentStandardUndoableEdit(Treetable treetable,
			DefaultMutableTreeNode deletedNode) {
		this.treetable = treetable;
		this.deletedNode = deletedNode;
	}

	public void execute() {

		DefaultTreeModel model = (DefaultTreeModel) treetable.getOutlineModel()
				.getTreeModel();

		// The parent is read before removal because removeNodeFromParent clears it.
		parentNode = (DefaultMutableTreeNode) deletedNode.getParent();

		// if deleted node is expanded, collapse it:
		isDeletedNodeExpanded = treetable.isNodeExpanded(deletedNode);
		// The expansion state is recorded so undo can restore it after reinsertion.
		if (isDeletedNodeExpanded) {
			treetable.collapseNode(deletedNode);
		}

		// expand parent node
		treetable.expandNode(parentNode);
		// remove deleted node from parent node
		position = model.getIndexOfChild(parentNode, deletedNode);
		model.removeNodeFromParent(deletedNode);
	}

	public void undo() throws CannotUndoException {
		super.undo();

		DefaultTreeModel model = (DefaultTreeModel) treetable.getOutlineModel()
				.getTreeModel();

		// insert node:
		model.insertNodeInto(deletedNode, parentNode, position);

		// expand parent node
		treetable.expandNode(parentNode);
		// if node was expanded when deleted, re-expand it now.
		if (isDeletedNodeExpanded) {
			treetable.expandNode(deletedNode);
		}
	}

	public void redo() throws CannotRedoException {
		super.redo();
		// Redo repeats execute(), so it records the parent, index and expansion state afresh from
		// the current tree.
		execute();
	}
}
