package agent;

import com.dravono.api.CFAPI5J;
import com.dravono.api.MTConvt;
import com.ellenix.cf.rt.file.FileManager;
import com.ellenix.cf.rt.file.FileModel;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the real agent, which is not part of this project: it answers the commands the
 * client programs send ("" ping, 26, 27, 28, 100) over CFAPI5J's wire format, on 127.0.0.1, for
 * the files of its working directory, taking each path exactly as sent.
 */
public class AgentServer {
	public static final String RCS_ID = "$Id: $";

	/**
	 * Serves one connection after another until stopped; the port is the first argument, or 35400.
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 35400;
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("agent stand-in on 127.0.0.1/" + port + " serving " + new File("").getAbsolutePath());

		while (true) {
			Socket socket = server.accept();
			try {
				serve(socket);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				socket.close();
			}
		}
	}

	private static void serve(Socket socket) throws Exception {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		String command = CFAPI5J.readString(in);
		List args = new ArrayList();
		try {
			while (true) {
				args.add(CFAPI5J.readString(in));
			}
		} catch (EOFException end) {
		}

		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(reply);
		try {
			out.writeInt(0);
			answer(command, args, out);
		} catch (Exception e) {
			reply.reset();
			out.writeInt(MTConvt.ReorderBytesInt(1));
			CFAPI5J.writeString(out, e.getMessage() == null ? e.toString() : e.getMessage());
		}

		BufferedOutputStream os = new BufferedOutputStream(socket.getOutputStream());
		reply.writeTo(os);
		os.flush();
	}

	private static void answer(String command, List args, DataOutputStream out) throws Exception {
		if (command.equals("")) {
			CFAPI5J.writeString(out, "agent stand-in is up, serving " + new File("").getAbsolutePath());
			return;
		}

		String path = args.isEmpty() ? "" : (String) args.get(0);
		File file = new File(path);

		if (command.equals("26") || command.equals("100")) {
			if (!file.isDirectory()) {
				throw new Exception("No such folder: " + path);
			}
		} else if (command.equals("27") || command.equals("28")) {
			if (!file.isFile()) {
				throw new Exception("No such file: " + path);
			}
		} else {
			throw new Exception("Unknown command: " + command);
		}

		if (command.equals("26")) {
			List entries = FileManager.viewDir(path);
			for (int i = 0; i < entries.size(); i++) {
				CFAPI5J.writeString(out, path + "/" + ((FileModel) entries.get(i)).getFilename());
			}
		} else if (command.equals("27")) {
			writeFile(out, FileManager.viewFile(path));
		} else if (command.equals("28")) {
			if (!FileManager.deleteFile(path)) {
				throw new Exception("Cannot delete " + path);
			}
			CFAPI5J.writeString(out, "Deleted " + path);
		} else {
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			ZipOutputStream zos = new ZipOutputStream(zip);
			zipFolder(zos, path, "");
			zos.close();
			writeFile(out, zip.toByteArray());
		}
	}

	private static void zipFolder(ZipOutputStream zos, String dir, String prefix) throws Exception {
		List entries = FileManager.viewDir(dir);
		for (int i = 0; i < entries.size(); i++) {
			FileModel model = (FileModel) entries.get(i);
			String name = prefix + model.getFilename();
			if (model.getIsDirectory()) {
				zos.putNextEntry(new ZipEntry(name + "/"));
				zos.closeEntry();
				zipFolder(zos, dir + "/" + model.getFilename(), name + "/");
			} else {
				zos.putNextEntry(new ZipEntry(name));
				zos.write(FileManager.viewFile(dir + "/" + model.getFilename()));
				zos.closeEntry();
			}
		}
	}

	private static void writeFile(DataOutputStream out, byte[] source) throws Exception {
		out.writeLong(MTConvt.ReorderBytesLong(source.length));
		out.write(source);
	}
}
