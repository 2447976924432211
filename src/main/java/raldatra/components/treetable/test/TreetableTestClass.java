package raldatra.components.treetable.test;

import raldatra.components.headerrenderer.MultilineHeaderRenderer;
import raldatra.components.transfer.PackObjects;
import raldatra.components.treetable.DefaultTreetableModel;
import raldatra.components.treetable.RenderDataProvider;
import raldatra.components.treetable.RowModel;
import raldatra.components.treetable.Treetable;
import raldatra.components.treetable.TreetableListSelectionHandler;
import raldatra.components.treetable.TreetableModel;
import raldatra.components.treetable.cellrenderers.DefaultTreetableCellRenderer;
import raldatra.components.treetable.dnd.TransferDataProvider;
import raldatra.components.treetable.dnd.TreetableTransferHandler;
import raldatra.components.treetable.undosupport.InsertNodeToParentStandardUndoableEdit;
import raldatra.components.treetable.undosupport.RemoveNodeFromParentStandardUndoableEdit;
import raldatra.components.treetable.warningrowbar.JWarningRowBar;
import raldatra.components.treetable.warningrowbar.RunnableSuggestion;
import raldatra.components.treetable.warningrowbar.WarningBarCellData;
import raldatra.components.treetable.warningrowbar.WarningRowBarModel;
import raldatra.components.utils.RandomDataGenerator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * Class to test the treetable component.
 */

public class TreetableTestClass extends JPanel implements ActionListener {
	private Treetable treetable;
	private TreeModel treeMdl;
	private TableModel tableMdl;
	private TableColumnModel columns;
	private NodeRowModel rowModel;
	private TreetableModel mdl;
	TreetableListSelectionHandler selectionHandler;
	MultilineHeaderRenderer multirenderer;
	private static final String ACTION_ADD = "add_node";
	private static final String ACTION_DELETE = "del_node";
	JToolBar toolBar;
	JButton buttonAdd;
	JButton buttonDelete;

	/**
	 * Instance field initializers run before this body, so transferDataProvider already exists
	 * when the transfer handler is built below.
	 */
	public TreetableTestClass() {
		// top level used layout in this frame
		setLayout(new BorderLayout());

		// creates a RowModel for the tree
		rowModel = new NodeRowModel();

		// creates a DefaultTreetableModel for the given RowModel as for this
		// model
		mdl = DefaultTreetableModel.createOutlineModel(rowModel);

		// creates a treetable with the given DefaultTreeTableCellRenderer
		treetable = new Treetable(new DefaultTreetableCellRenderer());

		// obtains the underlying TreeModel
		treeMdl = mdl.getTreeModel();

		// be default, the root node is not visible
		treetable.setRootVisible(false);

		// The embedded newlines split the header text across lines when it is drawn by a
		// MultilineHeaderRenderer.
		mdl.setNodeColumnName("Cod \n (String)");

		treetable.setModel(mdl);

		tableMdl = treetable.getModel();

		// selection handler for the treetable
		selectionHandler = new TreetableListSelectionHandler(treetable);
		// The handler gets the selection model's events only after setModel, so it listens to the
		// model in use.
		treetable.getSelectionModel().addListSelectionListener(selectionHandler);

		// sets a call back class RenderDataProvider for the node column
		treetable.setRenderDataProvider(new RenderData());

		// multiple selection, row base
		treetable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// don't allow the reordering of the columns
		treetable.getTableHeader().setReorderingAllowed(false);

		columns = treetable.getColumnModel();

		// resizing a column adjusts the subsequent columns
		treetable.setAutoResizeMode(Treetable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		// paint the backgroud when no data is present
		treetable.setFillsViewportHeight(true);

		// display any horizontal lines
		treetable.setShowHorizontalLines(true);

		treetable.setShowVerticalLines(true);

		// header renderer for the header columns
		multirenderer = new MultilineHeaderRenderer();

		// we allow mouse drag action
		treetable.setDragEnabled(true);
		// controls where a drop can occur
		treetable.setDropMode(DropMode.ON_OR_INSERT_ROWS);
		// controls the exportDrag and the import drop, see transferDataProvider
		// callback
		treetable.setTransferHandler(new TreetableTransferHandler(transferDataProvider));

		toolBar = createToolBar();

		add(toolBar, BorderLayout.NORTH);

		// Filling the tree after setModel lets the reload and expand below reach the treetable. It
		// runs before the warning row bar is built, so the bar starts on a filled table model.
		makeTree();

		// creates the default model for row warning widget
		WarningRowBarModel listTreetableModel = new RowWarningHeaderData(tableMdl);

		// creates the row header for the warning widget
		JList rowHeader = new JWarningRowBar(treetable, listTreetableModel);

		JScrollPane scrollPane = new JScrollPane(treetable);

		// inserts the row header to the scrollpane
		scrollPane.setRowHeaderView(rowHeader);

		add(scrollPane, BorderLayout.CENTER);

	}

	/**
	 * Creates a toolbar for this example.
	 */
	private JToolBar createToolBar() {
		JToolBar localToolBar = new JToolBar("Toolbar");

		buttonAdd = new JButton("Add node");
		buttonAdd.setActionCommand(ACTION_ADD);
		buttonAdd.setToolTipText("Add a node");
		buttonAdd.addActionListener(this);
		localToolBar.add(buttonAdd);

		buttonAdd = new JButton("Del node");
		buttonAdd.setActionCommand(ACTION_DELETE);
		buttonAdd.setToolTipText("Delete a node");
		buttonAdd.addActionListener(this);
		localToolBar.add(buttonAdd);

		localToolBar.setFocusable(false);
		localToolBar.setFloatable(false);
		localToolBar.setRollover(false);

		return localToolBar;
	}

	/**
	 * Creates a simple test tree.
	 */
	private void makeTree() {
		// Assumes the outline model wraps a DefaultTreeModel. The root's user object becomes a
		// ControllerNode because every renderer and row model here casts user objects to
		// ControllerNode.
		DefaultTreeModel model = (DefaultTreeModel) treeMdl;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		ControllerNode element = new ControllerNode();
		root.setUserObject(element);
		int count = 30;
		DefaultMutableTreeNode nd;
		int auxCount;
		DefaultMutableTreeNode auxNd;
		for (int i = 0; i < count; i++) {
			element = new ControllerNode();
			nd = new DefaultMutableTreeNode(element);
			// Each top-level node gets a random number of children, so the tree shape differs on
			// every run.
			auxCount = RandomDataGenerator.getRandomInt(3);

			for (int j = 0; j < auxCount; j++) {
				element = new ControllerNode();
				auxNd = new DefaultMutableTreeNode(element);
				nd.add(auxNd);
			}
			root.add(nd);
		}

		// The nodes were added directly to the tree without any model events, so one reload of the
		// root tells the listeners about all of them at once.
		model.reload(root);
		treetable.expandNode(root);
	}

	/**
	 * Inserts without firing any tree model event. The caller must notify the model itself, as the
	 * multi-node edits do with nodesWereInserted.
	 */
	private DefaultMutableTreeNode insertEchipamentToNode_silent(DefaultMutableTreeNode parinte,
			ControllerNode controllerNode, int position) {
		DefaultMutableTreeNode nd = new DefaultMutableTreeNode(controllerNode, true);

		// inserts the new node into parent node without any notifications
		parinte.insert(nd, position);

		return nd;

	}

	/**
	 * Removes through a standard undoable edit that also notifies the model objects. It returns
	 * the edit so that a caller can keep it.
	 */
	private UndoableEdit removeNodeFromParent_semiloud(DefaultMutableTreeNode n) {
		RemoveNodeFromParentStandardUndoableEdit removeAction = new RemoveNodeFromParentStandardUndoableEdit(treetable, n);

		// executes and notifies all model objects
		removeAction.execute();

		return removeAction;

	}

	/**
	 * Inserts the given ControllerNodes as consecutive children of parentNode, starting at
	 * position, and keeps their order.
	 */
	private class InsertMultipleNodesUndoableEdit extends AbstractUndoableEdit {
		DefaultMutableTreeNode parentNode;
		Vector<ControllerNode> controllerNode;
		int position;
		UndoableEdit controllerAction;
		Vector<DefaultMutableTreeNode> newNodes;
		UndoableEdit removeEdit;

		public InsertMultipleNodesUndoableEdit(DefaultMutableTreeNode parentNode,
				Vector<ControllerNode> controllerNodes, int position) {
			this.parentNode = parentNode;
			this.controllerNode = controllerNodes;
			this.position = position;
			newNodes = new Vector<DefaultMutableTreeNode>();
			removeEdit = null;
		}

		/**
		 * Executes the main action.
		 */
		public Vector<DefaultMutableTreeNode> execute() {
			Iterator<ControllerNode> i;
			ControllerNode nodeItem;
			DefaultMutableTreeNode newNode;

			DefaultTreeModel model = (DefaultTreeModel) treeMdl;

			i = controllerNode.iterator();
			while (i.hasNext()) {
				nodeItem = i.next();
				// Each node goes in at the current position, and position then moves forward one
				// place. For example, three items at position 4 end up at indices 4, 5 and 6, in
				// list order.
				newNode = insertEchipamentToNode_silent(parentNode, nodeItem, position);
				newNodes.add(newNode);

				// notifies the tree model about the node inserted
				model.nodesWereInserted(parentNode, new int[] { position });

				position++;
			}

			// expands the parent node in order to view results
			treetable.expandNode(parentNode);

			Iterator<DefaultMutableTreeNode> iterator = newNodes.iterator();

			while (iterator.hasNext()) {
				DefaultMutableTreeNode nodSelectie = iterator.next();
				// Each call selects and scrolls to one new node, going through them in insertion
				// order.
				treetable.selectAndScrollToNode(nodSelectie);
			}

			return newNodes;
		}

		@Override
		public void undo() throws CannotUndoException {
			super.undo();
		}

		@Override
		public void redo() throws CannotRedoException {
			super.redo();
		}
	}

	/**
	 * Same as the insert edit, but each item is cloned first. The tree then gets new user objects,
	 * not the ones held by the transfer pack.
	 */
	private class ImportaMultipleNodesUndoableEdit extends AbstractUndoableEdit {
		DefaultMutableTreeNode parentNode;
		Vector<ControllerNode> controllerNode;
		int position;
		UndoableEdit controllerAction;
		Vector<DefaultMutableTreeNode> newNodes;
		UndoableEdit removeEdit;

		public ImportaMultipleNodesUndoableEdit(DefaultMutableTreeNode parentNode,
				Vector<ControllerNode> controllerNodes, int position) {
			this.parentNode = parentNode;
			this.controllerNode = controllerNodes;
			this.position = position;
			newNodes = new Vector<DefaultMutableTreeNode>();
			removeEdit = null;
		}

		/**
		 * Executes the main action.
		 */
		public Vector<DefaultMutableTreeNode> execute() {
			Iterator<ControllerNode> i;
			ControllerNode nodeItem;
			ControllerNode controllerNodNou;
			DefaultMutableTreeNode newNode;

			DefaultTreeModel model = (DefaultTreeModel) treeMdl;

			i = controllerNode.iterator();
			while (i.hasNext()) {
				nodeItem = i.next();

				// Cloning keeps the imported node separate from the source. If this is a move,
				// exportDone can then remove the original node without touching the copy.
				controllerNodNou = nodeItem.cloneaza();

				newNode = insertEchipamentToNode_silent(parentNode, controllerNodNou, position);
				newNodes.add(newNode);

				// notifies the tree model about the node inserted
				model.nodesWereInserted(parentNode, new int[] { position });

				position++;
			}

			// expands the parent node in order to view results
			treetable.expandNode(parentNode);

			Iterator<DefaultMutableTreeNode> iterator = newNodes.iterator();

			while (iterator.hasNext()) {
				DefaultMutableTreeNode nodSelectie = iterator.next();
				treetable.selectAndScrollToNode(nodSelectie);
			}

			return newNodes;
		}

		@Override
		public void undo() throws CannotUndoException {
			super.undo();
		}

		@Override
		public void redo() throws CannotRedoException {
			super.redo();
		}
	}

	/**
	 * Represents a multiple node delete edit.
	 */
	private class RemoveMultipleNodesUndoableEdit extends AbstractUndoableEdit {
		/**
		 * Deletes a list of tree nodes one by one. The significance flag lets a transfer-driven
		 * delete be marked as not significant.
		 */
		Vector<DefaultMutableTreeNode> deletedNodes;
		Vector<UndoableEdit> controllerActions;
		Vector<UndoableEdit> guiActions;
		Hashtable<UndoableEdit, UndoableEdit> obiectNotifications;
		UndoableEdit frahtAction;
		private boolean isSignificant;

		public RemoveMultipleNodesUndoableEdit(Vector<DefaultMutableTreeNode> deletedNodes) {
			super();
			this.deletedNodes = deletedNodes;
			this.controllerActions = new Vector<UndoableEdit>();
			this.guiActions = new Vector<UndoableEdit>();
			this.obiectNotifications = new Hashtable<UndoableEdit, UndoableEdit>();
			isSignificant = true;
		}

		public void execute() {
			DefaultMutableTreeNode deleteNode;

			DefaultTreeModel model = (DefaultTreeModel) treeMdl;

			Iterator<DefaultMutableTreeNode> iterator = deletedNodes.iterator();

			while (iterator.hasNext()) {
				deleteNode = iterator.next();
				removeNodeFromParent_semiloud(deleteNode);

			}
		}

		@Override
		public void undo() throws CannotUndoException {
			super.undo();

		}

		@Override
		public void redo() throws CannotRedoException {
			super.redo();

		}

		public void setIsSignificant(boolean value) {
			isSignificant = value;
		}

		@Override
		public boolean isSignificant() {
			return isSignificant;
		}
	}

	/**
	 * Callback pentru actiuni la butoanele din bara de butoane.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		if (ACTION_ADD.equals(cmd)) {
			fireActionAdd();
		} else if (ACTION_DELETE.equals(cmd)) {
			fireActionDelete();
		}
	}

	/**
	 * Method invoked when the add button is pressed.
	 */
	public void fireActionAdd() {
		DefaultTreeModel model = (DefaultTreeModel) treeMdl;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		// With no selection, the new node goes under the root.
		DefaultMutableTreeNode parent = treetable.getSelectedNode();

		// if no selection, the parent is the root node
		if (parent == null) {
			parent = root;
		}

		ControllerNode controllerNode = new ControllerNode();
		DefaultMutableTreeNode nd = new DefaultMutableTreeNode(controllerNode);

		// Passing the child count as the index appends the new node after the parent's current
		// children.
		InsertNodeToParentStandardUndoableEdit insertEdit = new InsertNodeToParentStandardUndoableEdit(treetable, nd,
				parent, parent.getChildCount());

		// executez actiunea pe modelul obiect
		insertEdit.execute();

		repaint();

	}

	/**
	 * Method invoked when the delete button is pressed. All seleted nodes are
	 * deleted.
	 */
	public void fireActionDelete() {
		DefaultMutableTreeNode selectedNode;
		DefaultTreeModel model = (DefaultTreeModel) treeMdl;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		Vector<DefaultMutableTreeNode> nodesToDelete = new Vector<DefaultMutableTreeNode>();

		// lista celulelor selectate curente ale treetableului
		int[] selectedIndices = treetable.getSelectedIndices();

		// Nothing is selected, so there is nothing to delete.
		if (selectedIndices.length <= 0) {
			return;
		}

		// se cauta in lista de noduri bazandu-se pe indexi si se
		// construieste
		// lista de noduri selectate
		for (int i = selectedIndices.length - 1; i >= 0; i--) {
			int j = selectedIndices[i];
			selectedNode = treetable.getNodeAt(j);

			// Rows that map to no node are skipped.
			if (selectedNode != null) {
				nodesToDelete.add(selectedNode);
			}
		}

		RemoveMultipleNodesUndoableEdit multipleNodeDelete = new RemoveMultipleNodesUndoableEdit(nodesToDelete);

		multipleNodeDelete.execute();

		// repaints the treetable NO REQUEST is needed the treetable update
		// the rows due the node notification
		repaint();

	}

	/**
	 * Transfer data provider between multiple components in cooperation with
	 * {@link TreetableTransferHandler}. Takes control in importing and
	 * exporting data.
	 */
	TransferDataProvider transferDataProvider = new TransferDataProvider() {
		public Treetable getTreetable() {
			return treetable;
		}

		public int getSourceActions() {
			// The drag source allows both copy and move.
			return TransferHandler.COPY_OR_MOVE;
		}

		public String getFlavourName() {
			return "PcakControllerNode";
		}

		public PackObjects createPack() {

			PackNode pack = new PackNode();

			int[] sels;
			DefaultMutableTreeNode nd;
			ControllerNode controllerNode;
			Object userobj;

			// With no selected node, no pack is built and null is returned.
			DefaultMutableTreeNode n = treetable.getSelectedNode();
			if (n == null) {
				return null;
			}

			sels = treetable.getSelectedIndices();
			for (int i = 0; i < sels.length; i++) {
				nd = (DefaultMutableTreeNode) treetable.getValueAt(sels[i], 0);

				userobj = nd.getUserObject();
				Class tip = userobj.getClass();

				// The exact class is compared, so subclasses of ControllerNode are not packed.
				if (tip == ControllerNode.class) {
					controllerNode = (ControllerNode) userobj;

					pack.add(controllerNode);
					pack.setNode(controllerNode, nd);
					// The node's hash code is stored with each item in the pack alongside the node
					// itself.
					pack.setNodeHash(controllerNode, nd.hashCode());
				}
			}
			return pack;

		}

		public boolean isInhibitExport() {
			return false;
		}

		/**
		 * Used in exporting the data as drag and drop method between the same
		 * model in the same Java VM, in this context it is worked with the same
		 * Treetable.
		 * 
		 * @param packObjects
		 *            {@link TransferObjects#createPack()}
		 */
		public void exportDone(PackObjects packObjects) {
			DefaultTreeModel model = (DefaultTreeModel) treeMdl;
			ControllerNode item = null;
			DefaultMutableTreeNode node = null;
			Vector<DefaultMutableTreeNode> nodesToDelete = new Vector<DefaultMutableTreeNode>();

			// Every packed item maps back to the tree node it was exported from, and that node is
			// queued for removal.
			Iterator<ControllerNode> it = packObjects.iterator();
			while (it.hasNext()) {
				item = it.next();
				node = packObjects.getNode(item);
				nodesToDelete.add(node);
			}

			RemoveMultipleNodesUndoableEdit multipleNodeDelete = new RemoveMultipleNodesUndoableEdit(nodesToDelete);

			multipleNodeDelete.execute();
			// this node delete is not significant in the context of the model
			// undo manager...
			multipleNodeDelete.setIsSignificant(false);

			treetable.repaint();

		}

		public boolean isGlobalPack() {
			return true;
		}

		/**
		 * Checks if an pack object can be imported to this parent node (the pack object
		 * can be on the same model or on other model).
		 * 
		 * @param packObjects
		 *            pack object of objects to be imported
		 * @param parentNode
		 *            the node under which the packObjects will be imported
		 * @return true if the objects in packObjects can be imported to the parentNode
		 */
		public boolean canImport(PackObjects packObjects, DefaultMutableTreeNode parentNode) {
			Object parentObj = parentNode.getUserObject();
			// Only an exact ControllerNode parent accepts imports. A null user object would throw
			// here.
			if (parentObj.getClass() != ControllerNode.class) {
				return false;
			}
			return true;
		}

		/**
		 * Transfers the objects from the PackObjects (the pack object can be on the
		 * same model or on other model) to the parentNode. If isMove parameter is true,
		 * then exportDone method must be called in order to execute an remove object
		 * notification from the original object's source model, but this notification
		 * is not used to the destination (this) TreetableModel.
		 * 
		 * @param packObjects
		 *            pack object of objects to be imported
		 * @param parentNode
		 *            the node under which the packObjects will be imported
		 * @param dropNode
		 *            node over this we did the droping
		 * @param dropNodeIndex
		 *            the drop node index
		 * @param isMove
		 *            true if this is a drag and drop action performed in
		 *            {@link TreetableTransferHandler}
		 * @return true if the packObjects can be imported to the parentNode
		 */
		public boolean importData(PackObjects packObjects, DefaultMutableTreeNode parentNode,
				DefaultMutableTreeNode dropNode, int dropNodeIndex, boolean isMove) {
			// Imported items are inserted from the drop index onward, in pack order.
			ImportaMultipleNodesUndoableEdit importAction = new ImportaMultipleNodesUndoableEdit(parentNode,
					packObjects, dropNodeIndex);
			importAction.execute();
			treetable.repaint();
			return true;
		}

		public boolean isTreatDropOnAsNear(PackObjects packObjects, DefaultMutableTreeNode targetNode) {
			ControllerNode controllerNode = (ControllerNode) targetNode.getUserObject();
			// Drops onto type 2 nodes are treated as drops near them.
			if (controllerNode.getType() == ControllerNode.TYPE_2) {
				return true;
			}
			return false;
		}

		public boolean isTreatPasteAsDropOn(PackObjects packObjects, DefaultMutableTreeNode targetNode) {
			ControllerNode controllerNode = (ControllerNode) targetNode.getUserObject();
			// Pastes onto type 1 nodes are treated as drops onto them.
			if (controllerNode.getType() == ControllerNode.TYPE_1) {
				return true;
			}
			return false;
		}
	};

	/**
	 * Basic row model for this treetable test.
	 */
	private class NodeRowModel implements RowModel {
		private int scale = 2;

		private MultilineHeaderRenderer headerRenderer = new MultilineHeaderRenderer();

		public NodeRowModel() {

		}

		/**
		 * Columns 0 to 2 are the only valid ones. With assertions off, any other column falls
		 * through and returns null.
		 */
		public Class getColumnClass(int column) {
			switch (column) {
			case 0:
				return String.class;
			case 1:
				return BigDecimal.class;
			case 2:
				return Double.class;
			default:
				assert false;
			}
			return null;
		}

		public int getColumnCount() {
			return 3;
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Name \n(String)";
			case 1:
				return "Value \n(BigDecimal)";
			case 2:
				return "Another value \n(Double)";
			default:
				assert false;
			}
			return null;
		}

		public int getColumnPrefferedWidth(int column) {
			switch (column) {
			case 0:
				return 100;
			case 1:
				return 100;
			case 2:
				return 100;
			default:
				assert false;
			}
			return 0;
		}

		public TableCellRenderer getColumnHeaderRenderer(int column) {
			return headerRenderer;
		}

		public CellEditor getColumnCellEditor(int column) {
			return null;
		}

		public Object getValueFor(Object node, int column) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) node;
			if (currentNode == null) {
				return null;
			}
			// Assumes every node's user object is a ControllerNode. Any other type fails the cast.
			ControllerNode n = (ControllerNode) currentNode.getUserObject();

			switch (column) {
			case 0:
				return n.getName();
			case 1:
				return n.getValue();
			case 2:
				return n.getAnotherValue();
			default:
				assert false;
			}
			return null;
		}

		public String getTooltipTextFor(Object node, int column) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) node;
			if (currentNode == null) {
				return null;
			}
			ControllerNode n = (ControllerNode) currentNode.getUserObject();
			if (n.getType() == ControllerNode.TYPE_1) {
				// Only type 1 nodes get a tooltip, and only in columns 0 and 2.
				if ((column == 2) || (column == 0)) {
					return "ole";
				}
			}
			return null;
		}

		public boolean isCellEditable(Object node, int column) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) node;
			if (currentNode == null) {
				return false;
			}
			ControllerNode n = (ControllerNode) currentNode.getUserObject();
			// Only type 1 nodes report editable cells. setValueFor always returns false, so edits
			// are not stored.
			if (n.getType() == ControllerNode.TYPE_1) {
				return true;
			}
			return false;
		}

		public boolean setValueFor(Object node, int column, Object value) {
			return false;
		}

		public boolean isCellImportant(Object node, boolean isExpanded, int column) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) node;
			if (currentNode == null) {
				return false;
			}
			ControllerNode n = (ControllerNode) currentNode.getUserObject();
			// Only an expanded type 0 node marks its column 1 cell as important.
			if (n.getType() == ControllerNode.TYPE_0) {
				if ((column == 1) && isExpanded) {
					return true;
				}

			}
			return false;
		}

		public String getOverwriteString(Object node, boolean isExpanded, int column) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) node;
			if (currentNode == null) {
				return null;
			}
			ControllerNode n = (ControllerNode) currentNode.getUserObject();
			if (n.getType() == ControllerNode.TYPE_2) {
				if (column == 1) {
					// An empty string blanks the value cell of a type 2 node. Column 2 shows a
					// ditto-style mark instead.
					return "";
				} else if (column == 2) {
					return "- \" -";
				}
			} else if (n.getType() == ControllerNode.TYPE_0) {
				// if this is grouping node and is expanded we overwrite the
				// value cell with ""
				if ((column == 1) && isExpanded) {
					return "";
				}
			}
			return null;
		}

		public Color getOverwriteBackground(Object node, boolean isExpanded, int column) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) node;
			if (currentNode == null) {
				return null;
			}
			ControllerNode n = (ControllerNode) currentNode.getUserObject();
			// The colours here match the overwrite rules: type 0 in column 0, and type 2 in column
			// 2.
			if (n.getType() == ControllerNode.TYPE_0) {
				if (column == 0) {
					return java.awt.Color.CYAN;
				}
			} else if (n.getType() == ControllerNode.TYPE_2) {
				if (column == 2) {
					return java.awt.Color.LIGHT_GRAY;
				}
			}
			return null;
		}

		public Color getOverwriteForeground(Object node, boolean isExpanded, int column) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) node;
			if (currentNode == null) {
				return null;
			}
			ControllerNode n = (ControllerNode) currentNode.getUserObject();
			if (n.getType() == ControllerNode.TYPE_0) {
				if (column == 0) {
					return java.awt.Color.RED;
				}
			} else if (n.getType() == ControllerNode.TYPE_2) {
				if (column == 2) {
					return java.awt.Color.RED;
				}
			}
			return null;
		}

	}

	private class RenderData implements RenderDataProvider {
		private MultilineHeaderRenderer headerRenderer = new MultilineHeaderRenderer();

		public RenderData() {
		}

		public String getDisplayName(Object o) {
			String name = "";
			DefaultMutableTreeNode nod = (DefaultMutableTreeNode) o;
			ControllerNode usernod = (ControllerNode) nod.getUserObject();
			// The node column shows getCod, not getName. Column 0 of the row model shows getName.
			name = usernod.getCod();
			return name;
		}

		public int getColumnPrefferedWidth() {
			return 200;
		}

		public TableCellRenderer getColumnHeaderRenderer() {
			return headerRenderer;
		}

		public Color getBackground(Object o) {
			ControllerNode userObject;
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) o;
			userObject = (ControllerNode) node.getUserObject();
			switch (userObject.getType()) {
			case ControllerNode.TYPE_0:
				// Type 0 nodes get a blue background, and getForeground gives them white text to
				// match.
				return new Color(0, 0, 255);
			case ControllerNode.TYPE_1:
				return new Color(255, 200, 200);
			case ControllerNode.TYPE_2:
				return new Color(200, 255, 200);
			default:
				return null;
			}
		}

		public Color getForeground(Object o) {
			ControllerNode userObject;
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) o;
			userObject = (ControllerNode) node.getUserObject();
			switch (userObject.getType()) {
			case ControllerNode.TYPE_0:
				return new Color(255, 255, 255);
			default:
				return null;
			}
		}

		public String getTooltipText(Object o) {
			return null;
		}

		public Icon getIcon(Object o, boolean isExpanded) {
			return null;
		}

		public boolean isGrouping(Object o) {
			ControllerNode userObject;
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) o;
			userObject = (ControllerNode) node.getUserObject();
			// Type 0 marks a grouping node. The overwrite rules treat type 0 the same way.
			if (userObject.getType() == ControllerNode.TYPE_0) {
				return true;
			} else
				return false;
		}

		/**
		 * The decimal scale for this treetable
		 */
		public int getDecimalScale() {
			// Values in this treetable use a decimal scale of 3.
			return 3;
		}
	}

	private class RowWarningHeaderData extends WarningRowBarModel {

		public RowWarningHeaderData(TableModel tabelModel) {
			super(tabelModel);
		}

		@Override
		public WarningBarCellData getWarningBarCellData(Object tableObject) {
			// Any object that is not a tree node throws ClassCastException.
			if (tableObject instanceof DefaultMutableTreeNode) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) tableObject;
				ControllerNode controllerNode = (ControllerNode) node.getUserObject();

				WarningBarCellData cellData = new WarningBarCellData();

				// Only first-level nodes get a text, which is their index under the root. For
				// example, the third child shows "2".
				if (node.getLevel() == 1) {
					cellData.setText(node.getParent().getIndex(node) + "");

				}

				// Type 1 rows show the fatal state with two sample suggestions. Each suggestion
				// prints its own name when run.
				if (controllerNode.getType() == ControllerNode.TYPE_1) {
					cellData.setState(WarningBarCellData.STATE_FATAL);
					cellData.setTooltipText("Tooltip text");
					Vector<RunnableSuggestion> suggestions = new Vector<RunnableSuggestion>();
					suggestions.add(new RunnableSuggestion() {

						@Override
						public String getName() {
							return "test suggestion";
						}

						@Override
						public void run() {
							System.out.println(getName());

						}
					});

					suggestions.add(new RunnableSuggestion() {

						@Override
						public String getName() {
							return "another entry";
						}

						@Override
						public void run() {
							System.out.println(getName());
						}
					});
					cellData.setSuggestions(suggestions);
				}
				return cellData;
			}
			throw new ClassCastException();
		}

	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event dispatch thread.
	 */
	private static void createAndShowGUI() {
		// The look and feel is set before any component is created, so every component picks it
		// up.
		initLookAndFeel();

		// Create and set up the window.
		String title = "TreetableTestClass";
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Create and set up the content pane.
		TreetableTestClass testClass = new TreetableTestClass();
		frame.add(testClass);

		// Display the window.
		frame.setSize(500, 500);
		frame.setLocationByPlatform(true);
		frame.setVisible(true);

	}

	/**
	 * Inits the look and fell for the component according with the platform
	 */
	public static void initLookAndFeel() {
		String lookAndFeel = "";

		lookAndFeel = UIManager.getSystemLookAndFeelClassName();

		try {
			// If this fails, the stack trace is printed and the default look and feel stays in
			// use.
			UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * init the ro locale.
	 */
	public static void main(String[] args) {
		// The locale is set before any GUI code runs, so components built later see the ro_RO
		// locale.
		Locale.setDefault(new Locale("ro", "RO"));
		// Swing components must be built on the event dispatch thread.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
