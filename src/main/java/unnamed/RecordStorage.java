package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import Default.SoundManager;

/**
 * The game's record store: the best score and the sound volume.
 */
public final class RecordStorage {
	private static final String NAME = "FingerBowling";

	public int bestScore;

	/** Opens (creating) the record store and reads it; the volume goes to the SoundManager. */
	public static RecordStorage load() throws IOException, RecordStoreException {
		RecordStorage storage = new RecordStorage();
		RecordStore store = RecordStore.openRecordStore(NAME, true);
		try {
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				storage.bestScore = in.readInt();
				SoundManager.setVolume(in.readInt());
			}
		} finally {
			store.closeRecordStore();
		}
		return storage;
	}

	/** Writes the best score and the current volume. */
	public void save() throws IOException, RecordStoreException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(bestScore);
		out.writeInt(SoundManager.volume);
		byte[] record = bytes.toByteArray();
		RecordStore store = RecordStore.openRecordStore(NAME, true);
		try {
			if (store.getNumRecords() > 0) {
				store.setRecord(1, record, 0, record.length);
			} else {
				store.addRecord(record, 0, record.length);
			}
		} finally {
			store.closeRecordStore();
		}
	}
}
