package raldatra.components.treetable.dnd;

import raldatra.components.transfer.PackObjects;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Transferable of one pack, in the single flavour named by the pack.
 */
public class TransferPackObjects implements Transferable {
	private PackObjects pack;
	private DataFlavor flavor;

	public TransferPackObjects(PackObjects pack) {
		this.pack = pack;
		this.flavor = new DataFlavor(PackObjects.class, pack.getFlavorName());
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { flavor };
	}

	public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
		// Only the flavour built in the constructor is accepted; any other makes getTransferData
		// throw.
		return flavor.equals(dataFlavor);
	}

	public Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(dataFlavor)) {
			throw new UnsupportedFlavorException(dataFlavor);
		}
		// Returns the instance passed to the constructor.
		return pack;
	}
}
