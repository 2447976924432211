package raldatra.components.treetable.undosupport;

import raldatra.components.treetable.Treetable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * Undoable insertion of a node under a parent. execute() applies it the first time; undo and redo
 * replay it through a remove edit built lazily on the first undo.
 */
public class InsertNodeToParentStandardUndoableEdit
		extends AbstractUndoableEdit {

	private Treetable treetable;
	private DefaultMutableTreeNode newNode;
	private DefaultMutableTreeNode parentNode;
	private int position;
	private UndoableEdit removeAction = null;

	public InsertNodeToParentStandardUndoableEdit(Treetable treetable,
			DefaultMutableTreeNode newNode, DefaultMutableTreeNode parentNode,
			int position) {
		this.treetable = treetable;
		this.newNode = newNode;
		this.parentNode = parentNode;
		this.position = position;
	}

	public void execute() {
		DefaultTreeModel model = (DefaultTreeModel) treetable.getOutlineModel()
				.getTreeModel();

		model.insertNodeInto(newNode, parentNode, position);

		// expand parent node
		treetable.expandNode(parentNode);
	}

	public void undo() throws CannotUndoException {
		super.undo();

		// The first undo builds the remove edit and runs it, which records parent, index and
		// expansion state; later undos replay it with redo().
		if (removeAction == null) {
			// create removeNode action and execute it
			RemoveNodeFromParentStandardUndoableEdit localRemoveAction = new RemoveNodeFromParentStandardUndoableEdit(
					treetable, newNode);
			localRemoveAction.execute();

			removeAction = localRemoveAction;
		} else {
			// execute remove action
			removeAction.redo();
		}
	}

	public void redo() throws CannotRedoException {
		super.redo();
		// Reinserting is the remove edit's undo, so it lands back at the recorded index.
		// removeAction is set by the first undo, which super.redo() requires to have happened.
		removeAction.undo();
	}
}
