package com.dravono.test;

import com.dravono.api.CFAPI5J;

/**
 * The CMD_ constants list the agent command numbers; 26, 27 and 100 are the ones used by the api
 * methods in these test classes.
 */
public class CFTest0022 {
	public static final String RCS_ID = "$Id: $";
	public static final int CMD_MANAGER_STOP = 0;
	public static final int CMD_AGENT_STOP = 1;
	public static final int CMD_MANAGER_PING = 2; //check whether it is able to connect or not
	public static final int CMD_AGENT_PING = 3;
	public static final int CMD_VIEWDIR = 4; //view the file list for designated path
	public static final int CMD_MAKEDIR = 5; //create a directory at the designated path
	public static final int CMD_VIEWFILE = 6; //show the contents of the file specified by the path
	public static final int CMD_CREATEFILE = 7; //create file
	public static final int CMD_COPYFILE = 8; 
	public static final int CMD_CHECKOUT = 9;
	public static final int CMD_CHECKIN = 10;
	public static final int CMD_REALAPPLY = 11;
	public static final int CMD_RECOVERFILE = 12; //recover the file
	public static final int CMD_FILESIZE = 13; //check the size of the specified file
	public static final int CMD_LASTMODIFIED = 14; 
	public static final int CMD_BUILD = 15;
	public static final int CMD_DOSEARCH = 16; //returns that directory structure information for the specified path.
	public static final int CMD_DOSEARCH_AS400 = 17;
	public static final int CMD_FTP_VIEWFILE = 18; //returns the contents of file via FTP communication
	public static final int CMD_FTP_UPLOAD = 19;
	public static final int CMD_FTP_DOWNLOAD = 20;
	public static final int CMD_FTP_AS400_VIEWFILE = 21;
	public static final int CMD_BUILD_AS400 = 22;
	public static final int CMD_FILE_UPLOAD = 23;
	public static final int CMD_DOSEARCH_BIN = 24;
	public static final int CMD_REALAPPLY_EJB = 25;
	public static final int CMD_DOSEARCH_ONLY_DIR = 26; //returns that directory structure information for the specified file path(DIR)
	public static final int CMD_DOSEARCH_ONLY_FILE = 27; //returns that directory structure information for the specified file path(FILE)
	public static final int CMD_DELETEFILE = 28; 
	public static final int CMD_EXECUTE = 29; //executing(Run) command
	public static final int CMD_KILL_PROCESS = 30; //kill process
	public static final int CMD_COPY_REMOTE_FILE = 31; //copy src to target
	public static final int CMD_VIEWFILE_INFO = 32; //return information about the file
	public static final int CMD_SCANDIR = 33; //listing off all of the files
	public static final int CMD_DOSEARCH_ONLY_FILE_INFO = 34;
	public static final int CMD_GET_FILES_BY_LIST = 35; //returns the list of files to which the contents of the collection
	public static final int CMD_SVN_REVISION = 36; //returns the revision number for the specified path
	public static final int CMD_SVN_LAST_REVISION = 37; //HEAD revision (Latest Version)returns
	public static final int CMD_AGENT_UPDATE = 38; //agent update
	public static final int CMD_AGENT_RESTART = 39; //Restart Agent
	public static final int CMD_SCANDIR_TO_FILE = 40; //scan the directory and save the result to a file
	 	  
	/**
	 * Command 100 falls outside the 0 to 40 range; api100 below sends it to download a directory
	 * as a zip.
	 */
	public static final int CMD_DIRCTORY_ZIP_DOWNLOAD = 100; //designated folder zip to download in file format.
	 
	public static final String CMD_TYPE_DEPLOY = "DEPLOY" ;	
	public static final String CMD_TYPE_BUILD = "BUILD" ;	
	public static final String CMD_TYPE_COMMAND = "EXECUTE" ;	
	
	/**
	 * Always throws Error; calling it aborts the caller instead of sending command 26.
	 */
	public static void api26(){
		throw new Error("Unresolved compilation problems: \n\tThe method getRowCount() is undefined for the type CFAPI5J\n\tThe method getColCount() is undefined for the type CFAPI5J\n");
	}
	
	/**
	 * Always throws Error, the same way as api26.
	 */
	public static void api27(int pis,String fileName){
		throw new Error("Unresolved compilation problems: \n\tThe method getRowCount() is undefined for the type CFAPI5J\n\tThe method getColCount() is undefined for the type CFAPI5J\n");
	}
	
	
	/**
	 * Sends command 100 for C:\DB2 and saves the reply as CC.ZIP; fileName and pis appear only in
	 * the printed text.
	 */
	public static void api100(int pis,String fileName){
		CFAPI5J ca = new CFAPI5J();
		String srcDir = "C:\\DB2";
		ca.Initialize(CMD_DIRCTORY_ZIP_DOWNLOAD + ""); 
		ca.AddString(srcDir);
		
			
		try {
			
			ca.MBRS_Run();
			
				System.out.print("  fileName ["+fileName+"]"
						           + "pis["+pis+"]"
							       + " index(0)==> \n " + ca.ReadFile("C:\\cfagent\\client_test_download\\","CC.ZIP")  );  
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		 
		new CFTest0022() ;
		
		api100(1," ");

	}

}
