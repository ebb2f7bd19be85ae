/*
 * Keeps keyed objects in a process-wide map and also writes each one to a file named by its key
 * under the app's files directory, so getObject can read it back after a restart. getInstance
 * builds the single instance from the application context. Both saveObject and getObject are
 * synchronized on that instance, so the map and the files are used by one thread at a time.
 */
package com.valtenex.rmdconsultant.otherpart.framework.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 对象缓存：保存在内存中，并序列化到应用私有目录，进程重启后仍可取回
 */
public class ObjectBank {

	private static ObjectBank instance;

	private final File dir;
	private final HashMap<String, Object> memory = new HashMap<String, Object>();

	private ObjectBank(Context context) {
		dir = new File(context.getFilesDir(), "objectbank");
	}

	public static synchronized ObjectBank getInstance(Context context) {
		if (instance == null) {
			instance = new ObjectBank(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized void saveObject(Object obj, String key) {
		// The map is updated first, so an object that fails to be written still comes back from
		// getObject until the process ends.
		memory.put(key, obj);
		File file = new File(dir, key);
		if (obj == null) {
			file.delete();
			return;
		}
		try {
			dir.mkdirs();
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				// An object that is not Serializable fails this cast; the exception is printed and
				// only the map entry remains.
				out.writeObject((Serializable) obj);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized Object getObject(String key) {
		if (memory.containsKey(key)) {
			return memory.get(key);
		}
		File file = new File(dir, key);
		Object obj = null;
		if (file.exists()) {
			try {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
				try {
					obj = in.readObject();
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null is stored too, so a missing or unreadable file is read only once per process.
		memory.put(key, obj);
		return obj;
	}
}
