/*
 * Adds workspace files and deployables to a broker archive model by running each one through the
 * registered generator delegates, storing what they produce as archive entries and recording a
 * status for each deployable. run first validates the inputs into a stack and counts progress
 * ticks. It then pops deployables, skipping any unique id already handled, and lets each accepting
 * delegate build the file. It parses the delegate's XML fragment, merges it with a fragment
 * already stored under the same entry, and pushes any further deployables the delegate reports
 * back onto the same stack. Failures go to the archive's user log instead of being thrown, and a
 * buffer shared by all delegates is written to the service log at the end.
 */
package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.additiondialog.BARDialog;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.builder.BARDeployValidatorHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.ResourceHashSet;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Stack;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The result list is never cleared, so running one instance twice appends a second set of statuses
 * to the first.
 */
public class AddToBARFileOperation implements IRunnableWithProgress, BARConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
		+ "(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government "
		+ "Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Archive being filled; it supplies the deploy model, the entry map, the source step and the
	 * log entries.
	 */
	private BrokerArchiveIOFile fBAR;

	/**
	 * Passed unchanged to every delegate call; setProperties may store null, which getProperties
	 * replaces with an empty set.
	 */
	private Properties fProperties = new Properties();

	/**
	 * Optional dialog; when null, rejected and processed deployables are simply not reported to
	 * it.
	 */
	private BARDialog fResultStatus;

	/**
	 * Deployables given directly; they are validated after the ones built from fDeployableFiles.
	 */
	private List fDeployables = new ArrayList();

	/**
	 * Workspace files that getValidDeployablesToProcessed maps to deployables; callers fill this
	 * returned list before run.
	 */
	private List fDeployableFiles = new ArrayList();

	private List fResultsStatus = new ArrayList();

	/**
	 * Constructor for AddToBARFileOperation
	 */
	public AddToBARFileOperation(BrokerArchiveIOFile bar, BARDialog resultStatus) {
		super();
		fBAR = bar;
		fResultStatus = resultStatus;
	}

	public List getDeployableFiles() {
		return fDeployableFiles;
	}

	public List getDeployables() {
		return fDeployables;
	}

	public void setProperties(Properties prop) {
		fProperties = prop;
	}

	public Properties getProperties() {
		if (fProperties == null) {
			fProperties = new Properties();
		}
		return fProperties;
	}

	/**
	 * Builds a message of two newlines, a "processing" line with the file name, a failure line,
	 * then the original message, and wraps it in an error status with no exception attached.
	 */
	protected IStatus generateErrorStatus(IFile fileAdded, IStatus status) {
		String name = fileAdded.getName();

		String msg = new StringBuffer("\n\n").append(//$NON-NLS-1$
			BARPlugin.getInstance().getString("BrokerArchiveFile.processingfile")).append(" ").append(name).append("\n") //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				.toString();
		msg = new StringBuffer(String.valueOf(msg)).append(//$NON-NLS-1$
			BARPlugin.getInstance().getString("BrokerArchiveFile.failure", name)) //$NON-NLS-1$
				.append("\n").toString(); //$NON-NLS-1$
		msg = new StringBuffer(String.valueOf(msg)).append(status.getMessage()).toString();
		return StatusUtil.createErrorStatus(msg, (Exception) null);
	}

	/**
	 * A null message is written as an empty string, bytes use the platform default charset, and
	 * write errors are ignored.
	 */
	private void writeToLog(String msg, ByteArrayOutputStream log) {
		if (msg == null) {
			msg = ""; //$NON-NLS-1$
		}
		try {
			log.write(msg.getBytes());
		} catch (Exception e) {
		}
	}

	/**
	 * Each file is matched to a deployable already in the archive's deploy model, or a new one
	 * pointing at the file's full path is made. Given deployables are appended, and each candidate
	 * is checked: an invalid one gets its status logged and set and is handed to the dialog, but
	 * it is left out of the returned stack.
	 */
	private Stack getValidDeployablesToProcessed(Collection fileDeployables, List deployables) {
		List deployablesList = new ArrayList();
		Deployable deployable = null;
		for (Iterator iter = fileDeployables.iterator(); iter.hasNext();) {
			IFile res = (IFile) iter.next();
			deployable = fBAR.getBrokerArchiveDeployModel().getDeployableFromWorkspaceResource(res);
			if (deployable == null) {
				deployable = DeployFactory.eINSTANCE.createDeployable();
				deployable.setWorkspaceResource(res.getFullPath().toString());
			}
			deployablesList.add(deployable);
		}
		if (deployables != null) {
			deployablesList.addAll(deployables);
		}
		Stack validDeployables = new Stack();
		for (Iterator deployablesItr = deployablesList.iterator(); deployablesItr.hasNext();) {
			deployable = (Deployable) deployablesItr.next();
			IStatus status = BARDeployValidatorHelper.isValidWorkspaceResource(deployable);
			if (!status.isOK()) {
				ByteArrayOutputStream log = new ByteArrayOutputStream();
				writeToLog(status.getMessage(), log);
				fBAR.addLog(log, "META-INF/user.log"); //$NON-NLS-1$
				deployable.setCompileStatus(status);
				if (fResultStatus != null) {
					fResultStatus.getDeployables().add(deployable);
				}
			} else {
				validDeployables.add(deployable);
			}
		}
		return validDeployables;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		IProgressMonitor progM = ProgressUtil.getMonitorFor(monitor);
		HashSet added = new HashSet();

		List processedDeployables = new ArrayList();
		IFile fileToAdd;
		Deployable deployable;
		Document xmlDocument = null;

		Properties properties = getProperties();

		Stack deployablesStack = getValidDeployablesToProcessed(getDeployableFiles(), getDeployables());
		// Snapshot of the top-level deployables; only these advance the progress bar, matching the
		// ticks counted below.
		HashSet sourceResources = new HashSet(deployablesStack);

		IBarGeneratorDelegate[] barGeneratorDelegates = BARPlugin.getInstance().getBarGeneratorDelegates();
		IStatus stat = null;

		IBarGeneratorDelegate delegate = null;
		// Collects source resources that delegates report, used by the source step after the loop.
		ResourceHashSet srcResources = new ResourceHashSet();

		// One tick for the source step plus one per accepting delegate per top-level deployable;
		// with source selected and two files each accepted by one delegate, ticks is 3.
		int ticks = 0;
		if (fBAR.getSrcSelected()) {
			ticks += 1;
		}

		for (int i = 0; i < deployablesStack.size(); i++) {
			deployable = (Deployable) deployablesStack.get(i);
			fileToAdd = deployable.getWorkspaceResourceFile();

			for (int j = 0; j < barGeneratorDelegates.length; j++) {
				delegate = barGeneratorDelegates[j];
				stat = delegate.canAddToBarFile(fileToAdd);
				if (stat != null && stat.getSeverity() == IStatus.OK) {
					ticks += 1;
				}
			}
		}

		progM.beginTask(BARPlugin.getInstance().getString("BrokerArchiveFile.addingToBarFile"), ticks); //$NON-NLS-1$

		// shared buffer logged to service.log.
		ByteArrayOutputStream errorLog = new ByteArrayOutputStream();

		while (!deployablesStack.isEmpty()) {

			// pop takes the newest entry, so deployables pushed by a delegate are handled before
			// the earlier inputs still waiting.
			deployable = (Deployable) deployablesStack.pop();
			fileToAdd = deployable.getWorkspaceResourceFile();

			// remove duplicates
			if (added.contains(deployable.getUniqueId())) {
				// A duplicate is skipped before the bookkeeping at the end of the loop, so it
				// appears only once in the results.
				continue;
			}
			// Every delegate that accepts the file gets its turn, so one file can produce entries
			// from more than one delegate.
			for (int j = 0; j < barGeneratorDelegates.length; j++) {
				delegate = barGeneratorDelegates[j];
				stat = delegate.canAddToBarFile(fileToAdd);
				if (stat != null && stat.getSeverity() == IStatus.OK) {

					// Only ERROR severity stops the add; warnings still go on to addToBarFile.
					IStatus status = delegate.isValidResource(fileToAdd);

					deployable.setCompileStatus(status);

					if (status.getSeverity() == IStatus.ERROR) {
						IStatus errorStatus = generateErrorStatus(fileToAdd, status);
						// log errors to User log in BAR File, not eclipse log
						// files.
						ByteArrayOutputStream bErrorLog = new ByteArrayOutputStream();
						writeToLog(errorStatus.getMessage(), bErrorLog);
						fBAR.addLog(bErrorLog, "META-INF/user.log"); //$NON-NLS-1$
						deployable.setCompileStatus(errorStatus);
					} else {
						try {
							ResourceHashSet fileDeployables = new ResourceHashSet();
							ByteArrayOutputStream brokerContents = new ByteArrayOutputStream();
							ByteArrayOutputStream brokerFragment = new ByteArrayOutputStream();

							progM.subTask(BARPlugin.getInstance().getString(
								"BrokerArchiveFile.fileToAddToBarFile", //$NON-NLS-1$
								fileToAdd.getFullPath().toString()));
							ByteArrayOutputStream userLog = new ByteArrayOutputStream();
							// The delegate gets its own monitor so its work does not use up the
							// outer task's ticks.
							IProgressMonitor progressMonitor = ProgressUtil.getMonitorFor(null);

							if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
								String msg = new StringBuffer("addToBarFile: Delegate: ").append(delegate.getClass().getName()).append(" fileToAdd: ").append(fileToAdd).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								System.out.println(msg);
							}

							// Delegates write into fresh per-call buffers, except errorLog, which
							// builds up across every call and goes to the service log.
							delegate.addToBarFile(fileToAdd, brokerContents, brokerFragment, userLog, errorLog, fileDeployables, srcResources, progressMonitor, properties);

							// Reset so a fragment parsed for an earlier file or delegate is never
							// attached to this entry.
							xmlDocument = null;
							byte[] brokerFragmentBytes = brokerFragment.toByteArray();
							if (brokerFragmentBytes.length > 0) {
								InputSource xmlParserSource = new InputSource(new ByteArrayInputStream(brokerFragmentBytes));
								DOMParser xmlParser = new DOMParser();
								// External entities and external DTD loading are turned off, so
								// parsing reads only the bytes the delegate wrote.
								xmlParser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
								xmlParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
								xmlParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
								xmlParser.parse(xmlParserSource);
								xmlDocument = xmlParser.getDocument();
							}

							byte[] content;
							content = brokerContents.toByteArray();
							// With no content no entry is written, but deployables the delegate
							// reported are still pushed below.
							if (content.length > 0) {
								String entryName = delegate.getAddedBarEntryName(fileToAdd, properties);
								String storedBarResourcePath = deployable.getBarResource();
								// Here we just need to check if we file already added to BAR
								// If it has already been added we want to update this BAR entry, otherwise we want a new entry.
								// So just check if the stored BAR resource is null or not
								if (storedBarResourcePath != null) {
									rename(xmlDocument, entryName, storedBarResourcePath);
									// Reusing the stored path makes put replace the existing entry
									// instead of adding a second one.
									entryName = storedBarResourcePath;
								} else {
									deployable.setBarResource(entryName);
								}

								long timestamp = new Date().getTime();
								String comments = ""; //$NON-NLS-1$
								long barResourceTimeStamp = 0;

								BrokerArchiveDeployableEntry baDeployableEntry = null;

								// An entry already under this name keeps its comments and has its
								// old broker values merged into the new fragment.
								BrokerArchiveEntry fileEntry = (BrokerArchiveEntry) fBAR.getModel().get(entryName);
								if (fileEntry != null) {
									comments = fileEntry.getComments();

									// merge the broker values already in the BAR
									// with the new ones.
									Document oldBrokerValues = fileEntry.getBrokerFragment();
									// Merge needs both documents; otherwise the new fragment,
									// possibly null, replaces the old one.
									boolean mergeValues = (oldBrokerValues != null && xmlDocument != null);
									if (mergeValues) {
										xmlDocument = BrokerArchiveIOFile.mergeBrokerValues(xmlDocument, oldBrokerValues, properties);
									}
								}
								// The entry class is chosen from the entry name alone.
								if (BAMessageFlowUtil.isCMF(entryName)) {
									baDeployableEntry = new BrokerArchiveCMFDeployableEntry(entryName, content, timestamp, comments, xmlDocument, fBAR);

								} else {
									baDeployableEntry = new BrokerArchiveDeployableEntry(entryName, content, timestamp, comments, xmlDocument, fBAR);

								}
								fBAR.getModel().put(entryName, baDeployableEntry);
								fBAR.addLog(userLog, "META-INF/user.log"); //$NON-NLS-1$
								deployable.setCompileStatus(StatusUtil.createOkStatus(userLog.toString()));
								// The instance returned by the deploy model is used from here on,
								// so the timestamp and result bookkeeping apply to it.
								deployable = fBAR.getBrokerArchiveDeployModel().addDeployable(deployable);
								barResourceTimeStamp = fileToAdd.getModificationStamp();
								deployable.setBarResourceTimeStamp(new Long(barResourceTimeStamp).toString());
							}

							// recurse over Deployables.
							deployablesStack.addAll(getValidDeployablesToProcessed(fileDeployables, null));
						} catch (BrokerArchiveException ex) {
							if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
								String msg = new StringBuffer("Error Adding file to BAR.  fileToAdd: ").append(fileToAdd).toString(); //$NON-NLS-1$
								System.out.println(msg);
								ex.printStackTrace();
								if (ex.getStatus().getException() != null) {
									ex.getStatus().getException().printStackTrace();
								}
							}

							String fileName = fileToAdd.getName();
							String barName = fBAR.getBARFileName();
							Object[] args = new Object[] { fileName, barName };
							Messages messages = Messages.getInstance();

							// The status code chooses the text: 0 and 1 put a situation message
							// before the status message, and 2 uses the status message alone.
							int severity = ex.getStatus().getCode();
							String msg = null;

							String info = ex.getStatus().getMessage();
							if (severity == 0) {
								msg = messages.getSituation(841, args);
								msg = new StringBuffer(String.valueOf(msg)).append("\n").append(info).toString(); //$NON-NLS-1$
							} else if (severity == 1) {
								msg = messages.getSituation(853, args);
								msg = new StringBuffer(String.valueOf(msg)).append("\n").append(info).toString(); //$NON-NLS-1$
							} else if (severity == 2) {
								msg = info;
							}

							IStatus errorStatus = StatusUtil.createErrorStatus(msg, ex);
							deployable.setCompileStatus(errorStatus);
							// continue skips the remaining delegates and the end-of-loop
							// bookkeeping, so this deployable is neither marked added nor put in
							// the results list.
							continue;
						} catch (Throwable ex) {
							if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
								String msg = new StringBuffer("Error Adding file to BAR.  fileToAdd: ").append(fileToAdd).toString(); //$NON-NLS-1$
								System.out.println(msg);
								ex.printStackTrace();
							}
							Object[] args = new Object[] { ex.getClass().getName() };
							Object[] details = new Object[] { ex.getClass().getName(), fileToAdd.getName() };
							// This failure is also logged through the utility plugin, besides the
							// compile status and the archive's user log.
							UtilityPlugin.getInstance().logError(854, args, details, ex);
							String msgError = ex.getMessage();
							// A throwable with no message is described by its class name.
							if (msgError == null) {
								msgError = ex.getClass().getName();
							}
							IStatus errorStatus = generateErrorStatus(fileToAdd, StatusUtil.createErrorStatus(msgError, ex));

							// log errors to User log in BAR File, not eclipse
							// log files.
							deployable.setCompileStatus(errorStatus);
							ByteArrayOutputStream bErrorLog = new ByteArrayOutputStream();
							writeToLog(errorStatus.getMessage(), bErrorLog);
							fBAR.addLog(bErrorLog, "META-INF/user.log"); //$NON-NLS-1$
							continue;
						}
						// Progress advances only for top-level deployables, one step per accepting
						// delegate, as counted in ticks.
						if (sourceResources.contains(deployable)) {
							progM.worked(1);
						}
					}

				} else if (stat != null
					&& (stat.getSeverity() == IStatus.ERROR)) {
					// messages from the flow plug-in with code 99 are not
					// reported when running from the editor.
					int severity = 1;
					// The flow plugin's code 99 is suppressed only when EDITOR_PROPERTY is set;
					// any other rejection is recorded and logged.
					if (properties.get("EDITOR_PROPERTY") != null) { //$NON-NLS-1$
						if ("com.ibm.etools.mft.flow".equals(stat.getPlugin()) && stat.getCode() == 99) { //$NON-NLS-1$
							severity = 0;
						}
					}
					if (severity != 0) {
						// The compile status keeps the delegate's raw message, while the user log
						// receives the formatted one from generateErrorStatus.
						deployable.setCompileStatus(StatusUtil.createErrorStatus(stat.getMessage(), null));
						IStatus errorStatus = generateErrorStatus(fileToAdd, stat);
						// log errors to User log in BAR File, not eclipse
						// log files.
						ByteArrayOutputStream bErrorLog = new ByteArrayOutputStream();
						writeToLog(errorStatus.getMessage(), bErrorLog);
						fBAR.addLog(bErrorLog, "META-INF/user.log"); //$NON-NLS-1$
					}
				}
			}

			// Marked only after every delegate has run, so a later copy of the same id popped from
			// the stack is skipped.
			added.add(deployable.getUniqueId());
			processedDeployables.add(deployable);
		}

		// delegates have finished adding their files
		// time to ask the fBAR to add any src files it needs to.
		progM.subTask(BARPlugin.getInstance().getString("BrokerArchiveFile.addingSrcToBarFile")); //$NON-NLS-1$
		// The source step runs once, after all deployables, using every resource the delegates
		// collected.
		if (fBAR.getSrcSelected()) {
			IResource[] r = new IResource[srcResources.size()];
			srcResources.toArray(r);
			fBAR.addSrcToModel(r, progM);
			progM.worked(1);
		}

		// add the shared log to service.log, to be present in the bar
		// file.
		fBAR.addLog(errorLog, "META-INF/service.log"); //$NON-NLS-1$

		if (fResultStatus != null) {
			// The dialog gets processed deployables after any invalid ones added during
			// validation.
			fResultStatus.getDeployables().addAll(processedDeployables);
		}

		// Deployables without a compile status add nothing to the results.
		for (Iterator iter = processedDeployables.iterator(); iter.hasNext();) {
			deployable = (Deployable) iter.next();
			IStatus status = deployable.getCompileStatus();
			if (status != null) {
				fResultsStatus.add(status);
			}
		}

		progM.done();
	}

	public List getResults() {
		return fResultsStatus;
	}

	/**
	 * Leaves the document alone when the names match or the extension is not cmf. Otherwise it
	 * sets the root name attribute to the stored path without its extension, so entry "a/F.cmf"
	 * with stored path "b/G.cmf" gives name "b/G". A cmf name needs a parsed fragment here.
	 */
	private void rename(Document xmlDocument, String anEntryName, String storedBarResourcePath) {

		if (anEntryName != null && anEntryName.equals(storedBarResourcePath)) {
			return;
		}
		String extension = anEntryName.substring(anEntryName.lastIndexOf('.') + 1);

		// For a simple CMF.
		if (extension.equals("cmf")) { //$NON-NLS-1$

			Element root = xmlDocument.getDocumentElement();
			storedBarResourcePath = storedBarResourcePath.substring(0, storedBarResourcePath.lastIndexOf('.'));
			root.setAttribute("name", storedBarResourcePath); //$NON-NLS-1$

		}
	}

}
