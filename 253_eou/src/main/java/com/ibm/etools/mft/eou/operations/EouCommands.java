/*
 * Abstract base for a task runner that carries out the wizard's setup steps. Each protected step
 * reads its inputs by position from the shared EouRunnable's args array. It then delegates to an
 * operation object, runs a batch script as a child process, or probes files on disk. batchCommand
 * leaves the exit code in result and the output text in stdOut and stdErr; the getters return that
 * text with mqsicreate -a and -p values masked. updateUI reports the current task, logOutcome
 * records the outcome, resetResults clears state between runs, and subclasses supply
 * db2profileScript.
 */
package com.ibm.etools.mft.eou.operations;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.operations.defaultcfgwiz.CreateDomainOperation;
import com.ibm.etools.mft.eou.operations.defaultcfgwiz.DeleteDomainOperation;
import com.ibm.etools.mft.eou.operations.defaultcfgwiz.DeletePubSubOperation;
import com.ibm.etools.mft.eou.operations.defaultcfgwiz.DeployBrokerOperation;
import com.ibm.etools.mft.eou.operations.defaultcfgwiz.DeployPubSubOperation;
import com.ibm.etools.mft.eou.operations.defaultcfgwiz.ListenerPortOperation;
import com.ibm.etools.mft.eou.operations.defaultcfgwiz.NoConnectionFileOperation;
import com.ibm.etools.mft.eou.operations.defaultcfgwiz.UndeployBrokerOperation;
import com.ibm.etools.mft.eou.operations.sampleprepwiz.CheckConfigMgrOperation;
import com.ibm.etools.mft.eou.operations.sampleprepwiz.ConnectionFilesOperation;
import com.ibm.etools.mft.eou.operations.sampleprepwiz.DeploySamplesOperation;
import com.ibm.etools.mft.eou.operations.sampleprepwiz.GetConnectionDetailsOperation;
import com.ibm.etools.mft.eou.operations.sampleprepwiz.ImportSamplesOperation;
import com.ibm.etools.mft.eou.operations.sampleprepwiz.ToolkitConnectedOperation;
import com.ibm.etools.mft.eou.wizards.EouRunnable;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;

public abstract class EouCommands implements Runnable {

    public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 "+
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "+
	"US Government Users Restricted Rights - Use,"+
	"duplication or disclosure restricted by GSA ADP Schedule "+
	"Contract with IBM Corp.";

    /**
     * Exit code of the last batch command, where nonzero counts as failure; steps that run no
     * process leave it unchanged, except deploySample, which sets it to zero.
     */
    protected int result;

    protected String stdOut;
    protected String stdErr;
    private String pluginBatchDir;
    private String pluginBatchFile;
    private String mqsiBatchFileDir;
    private String mqsiBatchFileName;

    protected EouRunnable runnableT;

    private Runtime runtime;

    /**
     * Set once masking has replaced a value, so later getter calls return the stored text without
     * searching again; batchCommand clears both flags.
     */
    private boolean bStdOutBlanked;
    private boolean bStdErrBlanked;

    public EouCommands(EouRunnable runnableT,
		       String pluginBatchDir,
		       String pluginBatchFile,
		       String mqsiBatchFileDir,
		       String mqsiBatchFileName)
	throws IOException {
	this.pluginBatchDir = pluginBatchDir;
	this.pluginBatchFile = pluginBatchFile;
	this.mqsiBatchFileDir = mqsiBatchFileDir;
	this.mqsiBatchFileName = mqsiBatchFileName;
	this.runnableT = runnableT;
	runtime = Runtime.getRuntime();
    }

    protected void getListenerPort()
	throws Throwable {

	ListenerPortOperation op = new ListenerPortOperation();
	// args[1] is the settings string; the port text goes into stdOut so callers read it back
	// through getStdOutput.
	op.setRunnableSettings((String)runnableT.args[1]);
	op.run(null);
	stdOut = op.getPortAsString();
    }

    protected void checkConfigMgr()
	throws Throwable {
	(new CheckConfigMgrOperation((EouWizard)runnableT.args[1])).run(null);
    }

    /**
     * Finds the extension whose point id matches the sample project id, ignoring case, then runs
     * ImportSamplesOperation with flag true for each projectsetup child of its first configuration
     * element. If several extensions match, the last one wins. The interrupt flag is tested before
     * each extension and each setup, so a cancel becomes InterruptedException.
     */
    protected void importProject()
	throws Throwable {

	IConfigurationElement[] project = null;
	IConfigurationElement[] setups = null;
	IExtension[] exts = (IExtension[])runnableT.args[1];

	for ( int i = 0; i < exts.length; ) {
	    if ( Thread.interrupted() ) {
		throw new InterruptedException();
	    }

	    if ( exts[i].getExtensionPointUniqueIdentifier().compareToIgnoreCase( "com.ibm.etools.mft.eou.sampleProject" ) == 0 ) {
		project = exts[i].getConfigurationElements();
		setups = project[0].getChildren( "projectsetup" );
	    }

	    i++;
	}

	for ( int i = 0; i < setups.length; ) {
	    if ( Thread.interrupted() ) {
		throw new InterruptedException();
	    }

	    (new ImportSamplesOperation(setups[i], true)).run(null);

	    i++;
	}
    }

    /**
     * Same search as importProject, but each projectsetup child goes to ImportSamplesOperation
     * with flag false.
     */
    protected void removeProject()
	throws Throwable {

	IConfigurationElement[] project = null;
	IConfigurationElement[] setups = null;
	IExtension[] exts = (IExtension[])runnableT.args[1];

	for ( int i = 0; i < exts.length; ) {
	    if ( Thread.interrupted() ) {
		throw new InterruptedException();
	    }

	    if ( exts[i].getExtensionPointUniqueIdentifier().compareToIgnoreCase( "com.ibm.etools.mft.eou.sampleProject" ) == 0 ) {
		project = exts[i].getConfigurationElements();
		setups = project[0].getChildren( "projectsetup" );
	    }

	    i++;
	}

	for ( int i = 0; i < setups.length; ) {
	    if ( Thread.interrupted() ) {
		throw new InterruptedException();
	    }

	    (new ImportSamplesOperation(setups[i], false)).run(null);

	    i++;
	}
    }

    /**
     * Same extension search over executionGroup children; each child goes to
     * DeploySamplesOperation with flag true and the wizard from args[2].
     */
    protected void deploySample()
	throws Throwable {
	IConfigurationElement[] project, setups = null;
	IExtension[] exts = (IExtension[])runnableT.args[1];

	result = 0;

	for ( int i = 0; i < exts.length; ) {
	    if ( Thread.interrupted() ) {
		throw new InterruptedException();
	    }

	    if ( exts[i].getExtensionPointUniqueIdentifier().compareToIgnoreCase( "com.ibm.etools.mft.eou.sampleProject" ) == 0 ) {
		project = exts[i].getConfigurationElements();
		setups = project[0].getChildren( "executionGroup" );
	    }

	    i++;
	}

	for ( int i = 0; i < setups.length; ) {
	    if ( Thread.interrupted() ) {
		throw new InterruptedException();
	    }

	    (new DeploySamplesOperation(setups[i], true,
					(EouWizard)runnableT.args[2])).run(null);

	    i++;
	}
    }

    /**
     * Mirror of deploySample that passes flag false and leaves result as it was.
     */
    protected void removeSampleDeploy()
	throws Throwable {

	IConfigurationElement[] project = null;
	IConfigurationElement[] setups = null;
	IExtension[] exts = (IExtension[])runnableT.args[1];

	for ( int i = 0; i < exts.length; ) {
	    if ( Thread.interrupted() ) {
		throw new InterruptedException();
	    }

	    if ( exts[i].getExtensionPointUniqueIdentifier().compareToIgnoreCase( "com.ibm.etools.mft.eou.sampleProject" ) == 0 ) {
		project = exts[i].getConfigurationElements();
		setups = project[0].getChildren( "executionGroup" );
	    }

	    i++;
	}

	for ( int i = 0; i < setups.length; ) {
	    if ( Thread.interrupted() ) {
		throw new InterruptedException();
	    }

	    (new DeploySamplesOperation(setups[i], false,
					(EouWizard)runnableT.args[2])).run(null);

	    i++;
	}
    }

    protected void checkConnectionFiles()
	throws Throwable {
	(new ConnectionFilesOperation((EouWizard)runnableT.args[1])).run(null);
    }

    protected void getConnectionDetails()
	throws Throwable {
	(new GetConnectionDetailsOperation((EouWizard)runnableT.args[1])).
	    run(null);
    }

    protected void checkToolkitConnection()
	throws Throwable {
	(new ToolkitConnectedOperation((EouWizard)runnableT.args[1])).run(null);
    }

    protected void checkNoConnectionFile()
	throws Throwable {
	(new NoConnectionFileOperation((EouWizard)runnableT.args[1])).run(null);
    }

    /**
     * args[1] is the wizard and args[2] a string handed to the operation; the pub/sub and broker
     * steps below use the same layout.
     */
    protected void createDomain()
	throws Throwable {
	(new CreateDomainOperation((EouWizard)runnableT.args[1], (String)runnableT.args[2])).run(null);
    }

    protected void deleteDomain()
	throws Throwable {
	(new DeleteDomainOperation((EouWizard)runnableT.args[1])).run(null);
    }

    protected void deployPubSub()
	throws Throwable {
	(new DeployPubSubOperation((EouWizard)runnableT.args[1], (String)runnableT.args[2])).
	    run(null);
    }

    protected void deletePubSub()
	throws Throwable {
	(new DeletePubSubOperation((EouWizard)runnableT.args[1], (String)runnableT.args[2])).
	    run(null);
    }

    protected void deployBroker()
	throws Throwable {
	(new DeployBrokerOperation((EouWizard)runnableT.args[1], (String)runnableT.args[2])).
	    run(null);
    }

    protected void undeployBroker()
	throws Throwable {
	(new UndeployBrokerOperation((EouWizard)runnableT.args[1], (String)runnableT.args[2])).
	    run(null);
    }

    /**
     * Builds the command as four fixed elements followed by every entry of runnableT.args. With
     * two args the array has six elements: the plugin batch file, the db2profileScript text, the
     * quoted plugin directory, the quoted mqsi batch file path, then args[0] and args[1]. Each arg
     * must be a String, or the cast throws ClassCastException.
     */
    protected void batchCommand()
	throws Throwable {

	// Output, masking flags and result are cleared so nothing from an earlier run carries over; if
	// the wait is interrupted, result stays zero.
	stdOut = "";
	bStdOutBlanked = false;
	stdErr = "";
	bStdErrBlanked = false;
        result = 0;

	// Prepare the command and its arguments
	String[] command = new String[runnableT.args.length+4];
	command[0] = pluginBatchDir + pluginBatchFile;
	command[1] = db2profileScript();
	command[2] = "\"" + pluginBatchDir + "\"";
	command[3] = "\"" + mqsiBatchFileDir + mqsiBatchFileName + "\"";

	for (int i=0; i<runnableT.args.length;i++) {
	    command[i+4] = (String)runnableT.args[i];
	}

	Process cmdProcess;
	cmdProcess = runtime.exec(command);

	InputStream inStderr = cmdProcess.getErrorStream();
	InputStream inStdout = cmdProcess.getInputStream();
	EouStreamReader readerStdout = new EouStreamReader(inStdout);
	EouStreamReader readerStderr = new EouStreamReader(inStderr);
	readerStdout.start();
	readerStderr.start();

	try {
	    // On interruption destroy keeps the text read so far and closes both streams on another
	    // thread; the exception then propagates and exitValue is never read.
	    cmdProcess.waitFor();
	} catch (InterruptedException e) {
	    destroy(readerStdout, readerStderr);
	    throw e;
	}

	// The process can exit before its readers are done, so both complete flags are polled every
	// 500 ms.
	while (!readerStdout.complete  ||
	       !readerStderr.complete) {
	    try {
		Thread.sleep(500);
	    } catch (InterruptedException e) {
		destroy(readerStdout, readerStderr);
		throw e;
	    }
	}

	stdOut = readerStdout.getText();
	stdErr = readerStderr.getText();

	result = cmdProcess.exitValue();
    }

    /**
     * Supplies the second command element, which, unlike the two directory elements, is not
     * wrapped in quotes.
     */
    protected abstract String db2profileScript();

    /**
     * When the text contains mqsicreate, the values after -a and -p are replaced by one asterisk
     * per character; null gives an empty string. For example, "mqsicreate B -a admin -p pw1 x"
     * becomes "mqsicreate B -a ***** -p *** x". A value with no space after it is left as it is.
     * The masked text overwrites stdOut, so masking happens only once per run.
     */
    public String getStdOutput() {

	if (stdOut == null) {
	    return "";
	}

	if (bStdOutBlanked) {
	    return stdOut;
	}

	int index;
	int start;
	int end;

	// Mask the values given to -a and -p on an mqsicreate command line
	if ((index = stdOut.indexOf("mqsicreate")) != -1) {
	    if ((start = stdOut.indexOf("-a ", index)) != -1
		    && (end = stdOut.indexOf(" ", start+3)) != -1) {
		String part = stdOut.substring(start+3, end);

		String blank = part.replaceAll(".","*");
		// Pattern.quote makes regex characters in the value match literally.
		stdOut = stdOut.replaceFirst(Pattern.quote("-a "+part), "-a "+blank);
		// The -p search resumes after the -a value; if no -a value was masked, it starts at
		// mqsicreate.
		index = end;
		bStdOutBlanked = true;
	    }
	    if ((start = stdOut.indexOf("-p ", index)) != -1
		    && (end = stdOut.indexOf(" ", start+3)) != -1) {
		String part = stdOut.substring(start+3, end);

		String blank = part.replaceAll(".","*");
		stdOut = stdOut.replaceFirst(Pattern.quote("-p "+part), "-p "+blank);
		bStdOutBlanked = true;
	    }
	}

	return stdOut;
    }

    /**
     * Same masking as getStdOutput, applied to the error text with its own flag.
     */
    public String getStdError() {
	if (stdErr == null) {
	    return "";
	}

	if (bStdErrBlanked) {
	    return stdErr;
	}

	int index;
	int start;
	int end;

	// Mask the values given to -a and -p on an mqsicreate command line
	if ((index = stdErr.indexOf("mqsicreate")) != -1) {
	    if ((start = stdErr.indexOf("-a ", index)) != -1
		    && (end = stdErr.indexOf(" ", start+3)) != -1) {
		String part = stdErr.substring(start+3, end);

		String blank = part.replaceAll(".","*");
		stdErr = stdErr.replaceFirst(Pattern.quote("-a "+part), "-a "+blank);
		index = end;
		bStdErrBlanked = true;
	    }
	    if ((start = stdErr.indexOf("-p ", index)) != -1
		    && (end = stdErr.indexOf(" ", start+3)) != -1) {
		String part = stdErr.substring(start+3, end);

		String blank = part.replaceAll(".","*");
		stdErr = stdErr.replaceFirst(Pattern.quote("-p "+part), "-p "+blank);
		bStdErrBlanked = true;
	    }
	}

	return stdErr;
    }

    /**
     * True when the last recorded exit code is nonzero.
     */
    public boolean hasFailed() {
	return result!=0;
    }

    /**
     * Keeps the partial output so the getters and logging still have text after a cancel, then
     * closes the reader streams on a new thread so the caller can rethrow without waiting.
     */
    private void destroy(EouStreamReader stdoutReader,
			 EouStreamReader stderrReader) {
	stdOut = stdoutReader.getText();
	stdErr = stderrReader.getText();

	KillCommand t = new KillCommand(stdoutReader, stderrReader);
	new Thread(t).start();
    }

    private class KillCommand implements Runnable {
	EouStreamReader stdoutReader;
	EouStreamReader stderrReader;
	public KillCommand(EouStreamReader stdoutReader,
			   EouStreamReader stderrReader) {
	    this.stdoutReader = stdoutReader;
	    this.stderrReader = stderrReader;
	}

	/**
	 * A close failure is ignored; if closing the first stream throws, the second is not closed.
	 */
	public void run() {
	    try {
		stdoutReader.instream.close();
		stderrReader.instream.close();
	    } catch (IOException e) {
		// Nothing.
	    }
	}
    }

     /**
      * args[1] is a Vector of directory paths, and args[2] to args[4] are file names looked for in
      * each directory's bin subdirectory. Each entry gets a bit mask: 1 for args[2], 2 for
      * args[3], 4 for args[4]. A directory holding the first and third files gets 5, and one
      * holding none stays null rather than 0. The array is handed to the IEouOperation in task[1].
      */
     protected void checkEnvironment()
	 throws Throwable {

	final String SUBDIR = "bin" + File.separator;

	 File file;
	 int mask;
	 Vector envVec = (Vector)runnableT.args[1];
	 String MQSIREL7 = (String)runnableT.args[2];
	 String MQSIREL75 = (String)runnableT.args[3];
	 String MQSIREL61 = (String)runnableT.args[4];

	Integer[] resArray = new Integer[envVec.size()];

	// Each entry gets a bit mask of which of the three files exist in its bin directory
	for (int i=0; i<envVec.size(); i++) {

	    String envItem = (String)envVec.elementAt(i);
	    String envDir = envItem + File.separator + SUBDIR;
	    mask = 0;

	    // These checks let a cancel stop the scan between file probes; a cancelled scan delivers
	    // no results.
	    if (Thread.interrupted()) {
		throw new InterruptedException();
	    }
	    file = new File(envDir + MQSIREL7);
	    if (file.exists()) {
		mask = 1;
		resArray[i] = new Integer(mask);
	    }

	    if (Thread.interrupted()) {
		throw new InterruptedException();
	    }
	    file = new File(envDir + MQSIREL75);
	    if (file.exists()) {
		mask = 2;
		if (resArray[i] == null) {
		    resArray[i] = new Integer(mask);
		} else {
		    resArray[i] = new Integer(resArray[i].intValue() | mask);
		}
	    }

	    if (Thread.interrupted()) {
		throw new InterruptedException();
	    }
	    file = new File(envDir + MQSIREL61);
	    if (file.exists()) {
		mask = 4;
		if (resArray[i] == null) {
		    resArray[i] = new Integer(mask);
		} else {
		    resArray[i] = new Integer(resArray[i].intValue() | mask);
		}
	    }
	    if (Thread.interrupted()) {
		throw new InterruptedException();
	    }
	}

	((IEouOperation)runnableT.task[1]).setOperationResults(resArray);
     }

    /**
     * In text-box mode the task[0] message is set, summarize runs synchronously on the display
     * thread, and the message is then cleared; the monitor always receives the same text as a
     * subtask.
     */
    protected void updateUI() {
	if (runnableT.outputToTextBox) {
	    runnableT.summarize.setTaskMsg((String)runnableT.task[0]);
	    runnableT.display.syncExec(runnableT.summarize);
	    runnableT.summarize.setTaskMsg(null);
	}

	runnableT.monitor.subTask((String)runnableT.task[0]);
    }

    protected void logOutcome() {
	if (runnableT.shouldLogOutcome()) {
	    doLogOutcome();
	}
	return;
    }

    /**
     * Writes a timestamp, the task name from task[0] and each task element with its index to the
     * message log; only the timestamp and name also go to the wizard log. The IEouOperation in
     * task[1] decides success or failure. Success logs the masked output. Failure logs a cancel
     * note if the throwable is an InterruptedException, then an error built from the key in
     * task[2].
     */
    private void doLogOutcome() {
	Date currentTime = new Date();
	AbstractMessageLogger logger = UtilityPlugin.getInstance().getMsgLogger();

	IStatus status = EouPlugin.getEouInstance().getStatusWithKey(
		    IStatus.INFO,
		    runnableT.getOsNlRunnableKey() + "runtime.timestampmsg", 
		    new Object[] {currentTime.toString()},
		    null);
	runnableT.wizard.logAction(status);
	logger.write(5, status.getMessage());

	status = EouPlugin.getEouInstance().getStatus(
		    IStatus.INFO,
		    (String)runnableT.task[0],
		    null);
	runnableT.wizard.logAction(status);
	logger.write(5, status.getMessage());

	for (int i = 0; i < runnableT.task.length; i++) {
	    status = EouPlugin.getEouInstance().getStatusWithKey(
		    IStatus.INFO,
		    runnableT.getOsNlRunnableKey() + "runtime.argumentmsg", 
		    new Object[] {runnableT.task[i].toString(), new Integer(i)},
		    null);
	    logger.write(5, status.getMessage());
	}

	if (!((IEouOperation)runnableT.task[1]).hasOperationFailed(this)) {
	    status = EouPlugin.getEouInstance().getStatusWithKey(
		IStatus.INFO,
		runnableT.getOsNlRunnableKey() + "runtime.successmsg1",
		new Object[] {getStdOutput().trim(),getStdError().trim()},
		null);
	    logger.write(5, status.getMessage());
	} else {
	    if (runnableT.throwable != null &&
		    runnableT.throwable instanceof InterruptedException) {
		status =EouPlugin.getEouInstance().getStatus(
		    IStatus.INFO,
		    runnableT.wizard.getResourceString(runnableT.getOsNlRunnableKey() + "runtime.cancelmsg"),
		    null);
		runnableT.wizard.logAction(status);
		logger.write(5, status.getMessage());
	    }

	    // Only one level of cause is unwrapped, so a wrapped exception is reported by its direct
	    // cause.
	    Throwable throwable = runnableT.throwable;
	    if (throwable != null && throwable.getCause() != null) {
		throwable = throwable.getCause();
	    }
	    status =EouPlugin.getEouInstance().getStatusWithKey(
		IStatus.ERROR,
		(String)runnableT.task[2],
		new Object[] {getStdOutput().trim(),getStdError().trim()},
		throwable);
	    logger.write(7, status);
	}

	// Whichever status was built last, success or error, reaches the wizard log here.
	runnableT.wizard.logAction(status);
    }

    /**
     * Null text makes both getters return an empty string, and clearing runnableT.throwable keeps
     * an earlier error out of the next logged outcome.
     */
    protected void resetResults() {
	stdOut = null;
	stdErr = null;
	result = 0;
	runnableT.throwable = null;
    }
}
