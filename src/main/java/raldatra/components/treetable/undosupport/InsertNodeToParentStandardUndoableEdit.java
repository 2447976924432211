/*
 * Undoable insertion of one node into a parent at a fixed index, with execute called once by
 * whoever creates the edit. The first undo creates and runs a
 * RemoveNodeFromParentStandardUndoableEdit. Later undos redo that removal, and redo undoes it, so
 * the removal edit records the parent, index and expansion state used to reinsert the node.
 */
package raldatra.components.treetable.undosupport;

import raldatra.components.treetable.Treetable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

@SuppressWarnings("serial")
public class InsertNodeToParentStandardUndoableEdit extends AbstractUndoableEdit {
	private Treetable treetable;
	private DefaultMutableTreeNode newNode;
	private DefaultMutableTreeNode parentNode;
	private int position;
	/**
	 * Stays null until the first undo.
	 */
	private UndoableEdit removeAction = null;
	
	
	public InsertNodeToParentStandardUndoableEdit(Treetable treetable, DefaultMutableTreeNode newNode, DefaultMutableTreeNode parentNode, int position) {
		super();
		this.treetable = treetable;
		this.newNode = newNode;
		this.parentNode = parentNode;
		this.position = position;
	}

	public void execute() {
		DefaultTreeModel model =  (DefaultTreeModel) treetable.getTreetableModel().getTreeModel();

		model.insertNodeInto(newNode,parentNode,position);
		treetable.expandNode(parentNode);
	}
	
	@Override
	public void undo() throws CannotUndoException {
		super.undo();

		if (removeAction == null) {
			RemoveNodeFromParentStandardUndoableEdit localRemoveAction = new RemoveNodeFromParentStandardUndoableEdit(treetable, newNode);
			localRemoveAction.execute();
			removeAction = localRemoveAction;				
		} else {
			removeAction.redo();
		}
	}
	
	@Override
	public void redo() throws CannotRedoException {
		super.redo();
		// super.redo throws unless this edit was undone first, so removeAction is already set
		// here.
		removeAction.undo();
	}	
}
