/*
 * Opens and closes buffered binary streams on files in the app's private storage, keeping one
 * input and one output stream in fields. Each open method returns false when the file cannot be
 * opened, and each close method clears its field afterwards.
 */
package com.game.SkaterBoy.root;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Binary streams on the app's private files.
 */
public class DataAccess {
	public DataInputStream inputStream;
	public DataOutputStream outputStream;

	public boolean OpenInputFile(Context context, String name) {
		try {
			inputStream = new DataInputStream(new BufferedInputStream(context.openFileInput(name)));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void CloseInputFile() {
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		inputStream = null;
	}

	public boolean OpenOutFile(Context context, String name) {
		try {
			// MODE_PRIVATE replaces any earlier content of the file instead of appending to it.
			outputStream = new DataOutputStream(new BufferedOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE)));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void CloseOutputFile() {
		try {
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		outputStream = null;
	}
}
