/*
 * Undoable removal of one node from its parent. execute records the parent, the node's index and
 * whether the node was expanded. It collapses the node, expands the parent and removes the node
 * through the tree model. undo reinserts the node at the recorded index and restores its
 * expansion. execute must run before undo, because the parent and index are only set there.
 */
package raldatra.components.treetable.undosupport;

import raldatra.components.treetable.Treetable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

@SuppressWarnings("serial")
public class RemoveNodeFromParentStandardUndoableEdit extends AbstractUndoableEdit {
	private Treetable treetable;
	private DefaultMutableTreeNode deletedNode;
	private DefaultMutableTreeNode parentNode;
	private int position;
	private boolean isDeletedNodeExpanded;
	
	
	public RemoveNodeFromParentStandardUndoableEdit(Treetable treetable, DefaultMutableTreeNode deletedNode) {
		super();
		this.treetable = treetable;
		this.deletedNode = deletedNode;
	}

	public void execute() {
		DefaultTreeModel model =  (DefaultTreeModel) treetable.getTreetableModel().getTreeModel();
		
		parentNode = (DefaultMutableTreeNode) deletedNode.getParent();
		// Recorded before removal so undo can expand the node again.
		isDeletedNodeExpanded = treetable.isNodeExpanded(deletedNode);
		if(isDeletedNodeExpanded)
			treetable.collapseNode(deletedNode);
		treetable.expandNode(parentNode);
		// The index must be read while the node is still attached; removing the third child
		// records 2, and undo reinserts it at 2.
		this.position = model.getIndexOfChild(parentNode, deletedNode);
		model.removeNodeFromParent(deletedNode);
		
	}
	
	@Override
	public void undo() throws CannotUndoException {
		super.undo();
		DefaultTreeModel model =  (DefaultTreeModel) treetable.getTreetableModel().getTreeModel();
		
		model.insertNodeInto(deletedNode, parentNode, position);
		treetable.expandNode(parentNode);
		if(isDeletedNodeExpanded){
			treetable.expandNode(deletedNode);
		}
	}
	
	@Override
	public void redo() throws CannotRedoException {
		super.redo();
		
		// Re-running execute records the parent and index again from the current tree.
		execute();
	}	
}
