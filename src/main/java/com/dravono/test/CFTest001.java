/*
 * Small client test driver that builds CFAPI5J requests and reads their replies. main sets the
 * agent ping code on a CFC, and call() routes it by command code to api02 or api28. Those methods
 * run the request and store success or failure, plus the host/port endpoint, on the command, which
 * main then prints. api26 reads one directory entry and passes it to api27, which requests that
 * file and passes a directory and name to ReadFile. The ip and port statics are applied only by
 * api100, api02 and api28; api26 and api27 leave the client's own endpoint.
 */
package com.dravono.test;

import com.dravono.api.CFAPI5J;
import com.dravono.api.CFC;
import com.ellenix.cf.daemon.cmd.BaseCommand;

public class CFTest001 {
	public static final String RCS_ID = "$Id: $";
	/**
	 * Read once at class load from the system property "brex.primary", falling back to the literal
	 * default when the property is absent.
	 */
	private static String ip = System.getProperty("brex.primary", "172.16.15.15");
	private static int port = 35400 ;
	
	
	public static void api26(){
		CFAPI5J ca = new CFAPI5J();
		// Appending "" turns the int command code into its decimal text, e.g. 26 becomes "26".
		ca.Initialize(CFTest0022.CMD_DOSEARCH_ONLY_DIR + ""); 
		ca.AddString("C:\\eclise_Engine\\W_BR\\BRMiner_engine4.5\\00SrcDravoNo");
			
		String[] filelist = null;  
		try {
			ca.MBRS_Run();
			 
			// Row and column counts are fixed at 1, so exactly one ReadString call takes the
			// single reply value into filelist[0].
			int row = 1;
			int colCnt = 1;
			
			System.out.println("row ["+row+"] col["+colCnt+"]");

			filelist = new String[row];
			
			for(int i=0;i<row;i++){
				for(int j=0;j<colCnt;j++){
					filelist[i] = ca.ReadString();					
					System.out.print(" index["+i+"]["+j+"]= "+ filelist[i] ) ;
				}
				System.out.println(" "); 
			}  
			
			// The bound of 1 matches row, so only filelist[0] is forwarded to api27.
			for(int i=0;i<1;i++){				 
				api27(i,filelist[i]);			 
			} 

		}catch(Exception e){
			e.printStackTrace();
		}		 
	}
	
	public static void api27(int pis,String fileName){
		CFAPI5J ca = new CFAPI5J();
		ca.Initialize(CFTest0022.CMD_DOSEARCH_ONLY_FILE + ""); 
		ca.AddString(fileName);
			
		try {
			// Any exception from the run or from ReadFile is printed and swallowed, so callers get
			// no failure signal.
			ca.MBRS_Run();
			
			int row = 1;
			int colCnt = 1;
			
			System.out.println(" pis["+pis+"] row ["+row+"] col["+colCnt+"]");
			
			System.out.print("  fileName ["+fileName+"]"
						           + "pis["+pis+"]"
							       + " index(0)==> \n " + ca.ReadFile("C:\\TEMP\\","BB.ZIP")  );  
 

		}catch(Exception e){
			e.printStackTrace();
		}		 
	}
	
	/**
	 * Sends command 100 for C:\DB2 and saves the reply as BB.ZIP, like CFTest0022.api100.
	 */
	public static void api100(int pis,String fileName){
		 
		CFAPI5J ca = new CFAPI5J();
		String srcDir = "C:\\DB2";
		ca.brexPrimary = ip ;
		ca.brexPort = port ;
		
		ca.Initialize(CFTest0022.CMD_DIRCTORY_ZIP_DOWNLOAD + ""); 
		ca.AddString(srcDir);
			
		try { 
			ca.MBRS_Run();
			
			System.out.print("  fileName ["+fileName+"]"
						           + "pis["+pis+"]"
							       + " index(0)==> \n " + ca.ReadFile("C:\\cfagent\\client_test_download\\","BB.ZIP")  );  
 

		}catch(Exception e){
			e.printStackTrace();
		}		 
	}
	
	/**
	 * Pings the agent and sets the outcome on the command given to call().
	 */
	public static void api02(BaseCommand cmd){
		// Built with the endpoint constructor rather than Initialize, and no argument is added
		// before the run.
		CFAPI5J ca = new CFAPI5J(ip,port ,"");
	 
		String msg = "" ;
		
		try { 
			ca.MBRS_Run(); 

			msg = ca.ReadString() ;
			cmd.setResult(true, msg + " " + ca.brexPrimary + "/" + ca.brexPort, null);
			
		 }catch(Exception e){//일단 strack trace 찍고............진행
			// On failure the exception message replaces the reply text with success false, and the
			// trace is still printed, so call() returns normally.
			cmd.setResult(false, e.getMessage() + " " + ca.brexPrimary + "/" + ca.brexPort, null);
			e.printStackTrace();
		}	 
	}
	
	public static void api28(BaseCommand cmd){
		
		CFAPI5J ca = new CFAPI5J();
		ca.brexPrimary = ip ;
		ca.brexPort = port ;	
		// Sends whatever code cmd holds; call() routes only CMD_DELETEFILE (28) here.
		ca.Initialize(cmd.getCommand() + ""); 	
		ca.WriteString("target_file") ;
		
		String msg = "" ;
		
		try { 
			ca.MBRS_Run();
			msg = ca.ReadString();
			
			cmd.setResult(true, msg + " " + ca.brexPrimary + "/" + ca.brexPort, null);
		 }catch(Exception e){//일단 strack trace 찍고............진행
			cmd.setResult(false, e.getMessage() + " " + ca.brexPrimary + "/" + ca.brexPort, null);
			e.printStackTrace();
		}	 
	}	
	
	public static BaseCommand call(BaseCommand cmd) {

		// Only codes 3 and 28 are handled; any other code returns cmd untouched.
		switch (cmd.getCommand()) {
		case CFTest0022.CMD_AGENT_PING:
			api02(cmd) ;   
			break;
		case CFTest0022.CMD_DELETEFILE:
			api28(cmd) ;
			break;
		default: 
			break; 
		}

		return cmd ;
	}
	
	public static void main(String[] args) {
		 
		new CFTest001() ;
		  
		CFC cmd = new CFC() ; 
		cmd.setCommand(CFTest0022.CMD_AGENT_PING);
		call(cmd);
	 
		// api02 calls setResult on both its success and failure paths, so the result of the ping
		// is what is checked here.
		if(cmd.isSuccess()){
			System.out.println(cmd.getMessage());
		}else{
			System.out.println(cmd.getErrorMessage());
		}
	}

}
