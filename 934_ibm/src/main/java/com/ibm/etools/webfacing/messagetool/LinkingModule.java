/*
 * Shares state among the message tool wizard, its message page and its output page through static
 * fields. These include the message list, project, project type, file name, print format, location
 * field and a finish flag. Because every field is static, one set of values serves the whole JVM,
 * and each setter overwrites whatever an earlier wizard left there. initializeMessagePage depends
 * on setMessagePage, and normally setListOfMessages, having been called first.
 */
package com.ibm.etools.webfacing.messagetool;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Text;

public class LinkingModule 
{   
	private static List listOfMessages;
	private static MessageToolPage2 messagePage;
	private static SelectOutputPage outputPage;
	private static MessageToolWizard messageToolWizard;
	/**
	 * The int and boolean fields start at 0 and false until their setters run.
	 */
	private static int projectType;
    private static IProject project;
    private static boolean canFinish;
    private static String messageFileName;
    private static int printFormat;
    private static Text locationText;
    
	public static List getListOfMessages() {return listOfMessages;}
	public static void setListOfMessages(List s) {listOfMessages = s;}
    
	public static void setMessagePage(MessageToolPage2 v) 
	{
		messagePage = v;
	}
	
	public static MessageToolPage2 getMessagePage() {return messagePage;}
	
	/**
	 * Throws NullPointerException if setMessagePage has not been called. The tree gets the current
	 * listOfMessages as input before initializeTree runs, so the list should be stored first.
	 */
	public static void initializeMessagePage()
	{
		messagePage.treeViewer.setInput(listOfMessages);
		messagePage.initializeTree();
	}
	
	public static SelectOutputPage getOutputPage() {return outputPage;}
	public static void setOutputPage(SelectOutputPage p) {outputPage = p;}
	
	public static void addMessageToolWizard(MessageToolWizard m) {messageToolWizard = m;}
	public static MessageToolWizard getMessageToolWizard() {return messageToolWizard;}
	
	public static void setProjectType(int i) {projectType = i;}
	public static int getProjectType() {return projectType;}
	
	public static void setProject(IProject p) {project = p;}
	public static IProject getProject() {return project;}
	
	/**
	 * Returns the constant 1 without reading or changing any field.
	 */
	public static int setInfo()
	{
		
		return 1;
	}
	
	/**
	 * The result stays false until finishAllowed(true) is called.
	 */
	public static boolean canTheWizardFinish() {return canFinish;}
	public static void finishAllowed(boolean b) {canFinish = b;}
	
	public static void setMessageFileName(String m) {messageFileName = m;}
	public static String getMessageFileName() {return messageFileName;}
	
	public static void setPrintFormat(int i) {printFormat = i;}
	public static int getPrintFormat() {return printFormat;}
	
	public static void setLocationText(Text l) {locationText = l;}
	public static Text getLocationText() {return locationText;}
}
