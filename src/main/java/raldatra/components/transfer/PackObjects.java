package raldatra.components.transfer;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The objects of one transfer, with the tree node and node hash each one came from and the
 * component that made the pack.
 */
@SuppressWarnings("serial")
public abstract class PackObjects<T> extends Vector<T> {
	/** Not serialized: a pack read back from a stream belongs to no component here. */
	private transient Object owner = null;
	private Hashtable<T, DefaultMutableTreeNode> nodes = new Hashtable<T, DefaultMutableTreeNode>();
	private Hashtable<Object, Integer> nodeHashes = new Hashtable<Object, Integer>();

	/** @return the name of the data flavour that carries this pack */
	public abstract String getFlavorName();

	public void setOwner(Object owner) {
		this.owner = owner;
	}

	/** @return true only for the object given to setOwner */
	public boolean isOwner(Object object) {
		return owner != null && owner == object;
	}

	public void setNode(T object, DefaultMutableTreeNode node) {
		nodes.put(object, node);
	}

	public DefaultMutableTreeNode getNode(T object) {
		return nodes.get(object);
	}

	public void setNodeHash(T object, Integer hash) {
		nodeHashes.put(object, hash);
	}

	/** @return the hash stored for the object, or null */
	public Integer getNodeHash(Object object) {
		return nodeHashes.get(object);
	}
}
