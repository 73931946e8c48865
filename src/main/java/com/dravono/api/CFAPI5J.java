package com.dravono.api;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the agent: sends a numbered command with its string arguments over TCP and reads the
 * reply.
 * <p>
 * Wire format, both ways: a string is a 4-byte length then that many UTF-8 bytes; a file is an
 * 8-byte length then its bytes; every length is little-endian (MTConvt). Request: the command
 * string, then each argument string in the order added. Reply: a 4-byte status, 0 for success
 * followed by the reply's strings and files, anything else for an error followed by one string,
 * the message.
 */
public class CFAPI5J {
	public static final String RCS_ID = "$Id: $";

	public String brexPrimary;
	public int brexPort;

	private String command;
	private List args;
	private DataInputStream reply;

	/**
	 * Address and port from the system properties brex.primary (default 127.0.0.1) and brex.port
	 * (default 35400).
	 */
	public CFAPI5J() {
		// A brex.port that is unset or not a whole number falls back to 35400.
		this(System.getProperty("brex.primary", "127.0.0.1"), Integer.getInteger("brex.port", 35400).intValue(), "");
	}

	public CFAPI5J(String ip, int port, String command) {
		brexPrimary = ip;
		brexPort = port;
		Initialize(command);
	}

	/**
	 * Starts a new request for the command number; the empty string asks the agent only to
	 * answer (ping).
	 */
	public void Initialize(String command) {
		this.command = command;
		args = new ArrayList();
		// ReadString and ReadFile may be used only after a successful MBRS_Run, because reply
		// stays null until then.
		reply = null;
	}

	public void AddString(String value) {
		args.add(value);
	}

	public void WriteString(String value) {
		AddString(value);
	}

	/**
	 * Sends the request, reads the whole reply, and throws the agent's message when the reply is
	 * an error.
	 * 
	 * @throws Exception
	 */
	public void MBRS_Run() throws Exception {
		Socket socket = new Socket(brexPrimary, brexPort);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			writeString(out, command);
			for (int i = 0; i < args.size(); i++) {
				writeString(out, (String) args.get(i));
			}
			out.flush();
			// Half-closing the output is how the agent learns the arguments have ended. Without it
			// the agent would wait for more strings, and the read loop below would never end.
			socket.shutdownOutput();

			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[8192];
			int n;
			// Reads until the agent closes the connection, so the whole reply is held in memory.
			while ((n = in.read(buffer)) > -1) {
				bos.write(buffer, 0, n);
			}
		} finally {
			socket.close();
		}

		reply = new DataInputStream(new ByteArrayInputStream(bos.toByteArray()));
		// On a status of 0, the stream is left at the reply's first string or file.
		if (MTConvt.ReorderBytesInt(reply.readInt()) != 0) {
			// On an error, the one remaining string is the agent's message.
			throw new Exception(ReadString());
		}
	}

	/**
	 * The reply's next string.
	 */
	public String ReadString() throws IOException {
		return readString(reply);
	}

	/**
	 * Writes the reply's next file to dir + name and returns that path.
	 */
	public String ReadFile(String dir, String name) throws IOException {
		// The whole file is read into one array, with its 8-byte length taken as an int.
		byte[] source = new byte[(int) MTConvt.ReorderBytesLong(reply.readLong())];
		reply.readFully(source);

		// dir is joined without a separator, so it must end with one: "C:\\out\\" and "BB.ZIP"
		// give "C:\\out\\BB.ZIP".
		String path = dir + name;
		FileOutputStream fo = new FileOutputStream(path);
		try {
			fo.write(source);
		} finally {
			fo.close();
		}
		return path;
	}

	public static void writeString(DataOutputStream out, String value) throws IOException {
		byte[] bytes = value.getBytes("UTF-8");
		out.writeInt(MTConvt.ReorderBytesInt(bytes.length));
		out.write(bytes);
	}

	public static String readString(DataInputStream in) throws IOException {
		byte[] bytes = new byte[MTConvt.ReorderBytesInt(in.readInt())];
		in.readFully(bytes);
		return new String(bytes, "UTF-8");
	}
}
