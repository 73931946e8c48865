package jspeed.base.log;

/**
 * Stand-in for the jspeed logging service, which no registry serves: only the members this
 * project calls. The logger writes one line to System.err, then the stack trace.
 */
public class LogService {
	public static final String RCS_ID = "$Id: $";

	private static final LogService instance = new LogService();

	private final Logger logger = new Logger();

	public static LogService getInstance() {
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Writes log lines to System.err.
	 */
	public static class Logger {

		public void println(int level, Class source, String message, Throwable t) {
			System.err.println("[" + level + "] " + source.getName() + " : " + message);
			if (t != null) {
				t.printStackTrace();
			}
		}
	}
}
