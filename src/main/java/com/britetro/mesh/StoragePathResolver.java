/*
 * Turns a document-tree Uri from the storage access framework into a file-system path. The tree
 * document id is split at ':' into a volume id and a relative path. The volume id is matched
 * against the device's storage volumes through reflection to find a mount path, and the two parts
 * are joined with one separator between them.
 */
package com.britetro.mesh;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/*
 * getPathFromTreeUri works on Android API >= 21
 * 	getPathFromTreeUri(DocumentsContract.getTree*Uri* uri, Context app)
 */
public final class StoragePathResolver {

	static String logTag = "TAG";

	/**
	 * For "primary:Music" this returns "primary". An id made only of ':' splits into an empty
	 * array and gives null, which then matches no volume.
	 */
	private static String getVolumeId(Uri treeUri) {
		final String docId = DocumentsContract.getTreeDocumentId(treeUri);
		final String[] split = docId.split(":");
		if (split.length > 0) {
			return split[0];
		}
		return null;
	}

	public static String getPathFromTreeUri(Uri treeUri, final Context app) {

		if (treeUri == null) {
			return null;
		}

		String volumePath = getVolumePath(getVolumeId(treeUri), app);
		// An unknown volume, or an API level below 21, yields the root separator rather than null.
		if (volumePath == null) {
			return File.separator;
		}
		// The trailing separator is trimmed so the join below never doubles it.
		if (volumePath.endsWith(File.separator)) {
			volumePath = volumePath.substring(0, volumePath.length() - 1);
		}

		// With no text after ':' the relative path is a lone separator, which the trim empties, so
		// the volume path alone is returned. For example, "primary:Music/" on a volume at
		// "/storage/emulated/0" becomes "/storage/emulated/0/Music".
		String documentPath = getRelativePath(treeUri);
		if (documentPath.endsWith(File.separator)) {
			documentPath = documentPath.substring(0, documentPath.length() - 1);
		}

		if (documentPath.length() > 0) {
			if (documentPath.startsWith(File.separator)) {
				return volumePath + documentPath;
			} else {
				return volumePath + File.separator + documentPath;
			}
		}
		else {
			return volumePath;
		}
	}

	/*
	 * Looks up the mount path of a storage volume through reflection.
	 */
	private static String getVolumePath(final String volumeId, Context context) {
		if (Build.VERSION.SDK_INT < 21) {
			return null;
		}
		try {
			StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
			Class<?> storageVolumeClass = Class.forName("android.os.storage.StorageVolume");
			// getVolumeList, getUuid, getPath and isPrimary are reached by reflection. Any missing
			// method or failed invoke lands in the catch, which returns null.
			Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
			Method getUuid = storageVolumeClass.getMethod("getUuid");
			Method getPath = storageVolumeClass.getMethod("getPath");
			Method isPrimary = storageVolumeClass.getMethod("isPrimary");
			Object result = getVolumeList.invoke(mStorageManager);

			final int length = Array.getLength(result);
			for (int i = 0; i < length; i++) {
				Object storageVolumeElement = Array.get(result, i);
				String uuid = (String) getUuid.invoke(storageVolumeElement);
				// The first volume in list order that matches wins: the primary volume matches the
				// id "primary", and any other volume matches by its UUID.
				Boolean primary = (Boolean) isPrimary.invoke(storageVolumeElement);

				// primary volume?
				if (primary && "primary".equals(volumeId))
					return (String) getPath.invoke(storageVolumeElement);

				// other volumes?
				if (uuid != null) {
					if (uuid.equals(volumeId))
						return (String) getPath.invoke(storageVolumeElement);
				}
			}

			// not found.
			return null;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * "primary:Music/Pop" gives "Music/Pop". Only the text between the first and second ':' is
	 * kept, because later pieces of the split are ignored.
	 */
	private static String getRelativePath(Uri treeUri) {
		final String docId = DocumentsContract.getTreeDocumentId(treeUri);
		final String[] split = docId.split(":");
		if ((split.length >= 2) && (split[1] != null)) {
			return split[1];
		} else {
			return File.separator;
		}
	}
}
