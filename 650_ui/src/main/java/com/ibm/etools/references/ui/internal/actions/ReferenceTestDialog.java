/*
 * A debugging dialog for the reference index. It drives ReferenceManager, SearchEngine and
 * InternalAPI from buttons and prints what they report into a text area. Every action writes to
 * one shared PrintStream backed by an in-memory buffer. The handler then copies the whole buffer
 * into the main text widget, and clear() swaps in a fresh buffer when "Auto clear" is on.
 * Long-running work runs through the workbench progress service's busyCursorWhile, and exceptions
 * are printed into the same stream so they show up in the dialog. Selecting an index file also
 * fills a lazily created tree viewer below the text area.
 */
package com.ibm.etools.references.ui.internal.actions;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.StringMatcher;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.ui.internal.BPTreeContentProvider;
import com.ibm.etools.references.ui.internal.BuildUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ResourceSelectionDialog;

public class ReferenceTestDialog extends Dialog {

	/**
	 * Buffer that collects all diagnostic output; its full contents are copied into the text
	 * widget after each action, and clear() replaces it rather than resetting it.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * Stream that every action prints into, including stack traces. It is replaced together with
	 * out in clear(), so code must read this field at the time of printing rather than keep an
	 * older reference.
	 */
	private PrintStream stream = new PrintStream(out);

	/**
	 * Mirrors the "Auto clear" checkbox; when true, each action starts from an empty buffer
	 * instead of appending to earlier output.
	 */
	private boolean autoclear = true;

	/**
	 * The "Exact path" checkbox, kept as a field because both dumpLinks and the request-index
	 * handler read it to choose between a single exact path and a wildcard match over the
	 * workspace.
	 */
	private Button checkbox;

	/**
	 * Owns fonts obtained for the fixed-font toggle; disposed in close() so those fonts are
	 * released.
	 */
	private final LocalResourceManager local;
	private Text text;
	private Tree tableTree;
	private Composite rightPanel;
	private TreeViewer viewer;

	/**
	 * Only fetches the ReferenceManager singleton and discards it; the call is made for whatever
	 * obtaining the manager sets in motion.
	 */
	private void activatePlugin() {
		ReferenceManager.getReferenceManager();
	}

	/**
	 * Cancels any indexing in progress and then resets the manager, each step taking one of two
	 * progress units. Cancelling comes first so the reset does not run while indexing is still
	 * active.
	 */
	private void recreate() {
		try {
			PlatformUI.getWorkbench().getProgressService()
					.busyCursorWhile(new IRunnableWithProgress() {

						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							SubMonitor sub = SubMonitor.convert(monitor, 2);
							ReferenceManager manager = ReferenceManager
									.getReferenceManager();
							manager.cancelIndexing(sub.newChild(1));
							manager.reset(sub.newChild(1));
							if (monitor != null)
								monitor.done();
						}
					});
		} catch (Exception e) {
			e.printStackTrace(stream);
		}
	}

	/**
	 * Asks the manager to analyse a single resource as changed, passing no progress monitor.
	 */
	private void requestIndex(IResource resource) {
		ReferenceManager manager = ReferenceManager.getReferenceManager();
		manager.requestChangeAnalysis(new ResourceChange(resource, 4), null);
	}

	/**
	 * Replaces the default OK/Cancel pair with a single OK button that is not the default button.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				false);
	}

	/**
	 * Prints, for each matching workspace resource, its links, every reference type of each link
	 * with its resolved outgoing and incoming references, and then the links that come into the
	 * resource. The NOWAIT search hint is set for the whole run and removed in the finally block
	 * even if printing fails. Before collecting files it blocks with a busy cursor until the
	 * manager reports it is up to date, so the dump reflects finished indexing.
	 */
	private void dumpLinks(final String input) {
		try {
			SearchEngine.setSearchHint(EnumSet
					.of(SearchEngine.SearchHint.NOWAIT));
			final ReferenceManager manager = ReferenceManager
					.getReferenceManager();
			try {
				PlatformUI.getWorkbench().getProgressService()
						.busyCursorWhile(new IRunnableWithProgress() {

							public void run(IProgressMonitor monitor)
									throws InvocationTargetException,
									InterruptedException {
								manager.waitUntilUptodate(monitor);
							}
						});
			} catch (Exception e) {
				e.printStackTrace(stream);
			}

			String path = input;
			Collection<IResource> files = new ArrayList<IResource>();

			// Exact mode builds one IFile handle from the text as a full workspace path. Otherwise
			// every resource from the workspace visitor becomes a candidate and is filtered by the
			// pattern below.
			if (checkbox.getSelection()) {
				try {
					IFile file = ResourcesPlugin.getWorkspace().getRoot()
							.getFile(new Path(path));
					if (file != null)
						files.add(file);
				} catch (RuntimeException ee) {
					ee.printStackTrace(stream);
				}
			} else {
				ResourceVisitor fileVisitor = new ResourceVisitor();
				try {
					ResourcesPlugin.getWorkspace().getRoot().accept(fileVisitor);
				} catch (CoreException e) {
					e.printStackTrace(stream);
				}
				// without a wildcard, match the text anywhere in the path
				if (path.indexOf('*') == -1)
					path = '*' + path + '*';
				files = fileVisitor.getResources();
			}
			stream.println("Dumping links on: " + path);
			StringMatcher matcher = new StringMatcher(path);
			LinkNode<IResource> myFile;
 
			// The link node is fetched before the pattern check, but nothing is printed for
			// resources whose full path does not match.
			for (IResource file : files) {
				myFile = manager.getLinkNode(file);
				if (!matcher.match(file.getFullPath().toString())) {
					continue;
				}
				stream.println("Looking at... " + myFile);
				try {
					// A ReferenceException here skips the rest of this resource, but the loop
					// moves on to the next file.
					Collection<ILink> links = myFile.getLinks(null);
					Iterator<ILink> iterator = links.iterator();
					while (iterator.hasNext()) {
						ILink link = iterator.next();
						stream.println("  " + link);
						// A link with no reference types gets a marker line; with types, each one
						// is resolved in both directions.
						List<String> refTypes = link.getReferenceTypes();
						if (refTypes.size() == 0)
							stream.println("    -NO REFERENCES GENERABLE-");
						Iterator<String> refIterator = refTypes.iterator();
						while (refIterator.hasNext()) {
							String refType = refIterator.next();
							stream.println("    Reference Type:" + refType);
							stream.println("    -OUT-");
							// Each direction has its own catch, so a runtime failure resolving
							// outgoing references still lets the incoming section print.
							try {
								Collection<IResolvedReference> outgoingRefs = link
										.resolveReference(refType, null);
								if (outgoingRefs.isEmpty()) {
									stream.println("        -NO RESOLVED REFS-");
								}
								// Each resolved reference can chain to further ones through
								// getNext(); the chain is walked until null, and every element
								// after the first is preceded by a "NEXT REFERENCE" marker.
								for (IResolvedReference resolvedRef : outgoingRefs) {
									IResolvedReference current = resolvedRef;
									while (current != null) {
										if (current != resolvedRef)
											stream.println("         ---> NEXT REFERENCE: ");
										stream.println("          "
												+ current.toString());
										current = current.getNext();
									}
								}
							} catch (RuntimeException ee) {
								ee.printStackTrace(stream);
							}
							stream.println("    -IN-");
							try {
								Collection<IResolvedReference> incomingRefs = link
										.resolveIncomingReference(refType, null);
								if (incomingRefs.isEmpty()) {
									stream.println("        -NO RESOLVED REFS-");
								}
								for (IResolvedReference resolvedRef : incomingRefs) {
									IResolvedReference current = resolvedRef;
									while (current != null) {
										if (current != resolvedRef)
											stream.println("          ---> NEXT REFERENCE: ");
										stream
												.println("          "
														+ current.toString());
										current = current.getNext();
									}
								}
							} catch (RuntimeException ee) {
								ee.printStackTrace(stream);
							}
						}
					}

					// Incoming links are listed after all outgoing detail for the node, with
					// "-NONE-" when the collection is empty.
					stream.println("- INCOMING TO TARGET NODE AND ENCLOSED LINKS-");
					try {
						Collection<ILink> incoming = myFile.getIncomingLinks(null);
						Iterator<ILink> incomingIterator = incoming.iterator();
						while (incomingIterator.hasNext()) {
							ILink link = incomingIterator.next();
							stream.println("  " + link);
						}
						if (incoming.size() == 0) {
							stream.println("  -NONE-");
						}
					} catch (ReferenceException re) {
						re.printStackTrace(stream);
					}

				} catch (ReferenceException e) {
					e.printStackTrace(stream);
				}
			}
			stream.println("DONE");
		} finally {
			SearchEngine
			.clearSearchHint(EnumSet
					.of(SearchEngine.SearchHint.NOWAIT));
		}
	}

	/**
	 * The shell is resizable and can be maximised and minimised. The local resource manager is
	 * layered on the shared JFace registry, so resources it allocates can be released as a group.
	 */
	public ReferenceTestDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(SWT.CLOSE | SWT.TITLE | SWT.MAX | SWT.MIN | SWT.RESIZE
				| SWT.BORDER);
		local = new LocalResourceManager(JFaceResources.getResources());
	}

	/**
	 * Closes the dialog first and only then disposes local resources, so the fonts it handed out
	 * are freed after the widgets using them are gone. The parent's result is returned unchanged.
	 */
	@Override
	public boolean close() {
		boolean parent = super.close();
		local.dispose();
		return parent;
	}

	/**
	 * Builds a child composite with a three-column grid and no margins, used for the button, text
	 * and browse-button row.
	 */
	private Composite createTripple(Composite c) {
		Composite twin = new Composite(c, SWT.NONE);
		GridLayoutFactory col2 = GridLayoutFactory.fillDefaults();
		col2.numColumns(3);
		col2.generateLayout(twin);
		return twin;
	}

	/**
	 * Builds a child composite with a two-column grid whose columns may differ in width, used for
	 * label-and-field rows.
	 */
	private Composite createTwin(Composite parent) {
		Composite twin = new Composite(parent, SWT.NONE);
		GridLayoutFactory col2 = GridLayoutFactory.fillDefaults();
		col2.numColumns(2);
		col2.equalWidth(false);
		col2.generateLayout(twin);
		return twin;
	}

	/**
	 * Disposes the tree widget and clears the field so the next createTree call builds a new tree
	 * and viewer.
	 */
	protected void disposeTree() {
		if (tableTree != null) {
			tableTree.dispose();
			tableTree = null;
		}
	}

	/**
	 * Does nothing for a null input. The tree and its viewer are created only on the first
	 * non-null call and are placed directly under the main text area. Later calls only swap the
	 * viewer input.
	 */
	protected void createTree(Object tree) {
		if (tree != null) {
			if (tableTree == null) {
				tableTree = new Tree(rightPanel, SWT.FULL_SELECTION | SWT.BORDER);
				tableTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
						true));
				tableTree.moveBelow(text);
				viewer = new TreeViewer(tableTree);

				viewer.setContentProvider(new BPTreeContentProvider());
				// The right panel is laid out again because the tree is added after the dialog has
				// already been sized.
				rightPanel.layout();
			}
			viewer.setInput(tree);
		}
	}

	/**
	 * Builds a horizontal sash. The left side is a scrolling column of action buttons and groups.
	 * The right side holds the output text, an object-ID lookup, option checkboxes and, later, the
	 * index tree. Each action handler follows the same pattern: optionally clear, print to stream,
	 * then copy the buffer into text.
	 */
	protected Control createDialogArea(Composite parent) {
		GridLayoutFactory defaults = GridLayoutFactory.fillDefaults();
		defaults.margins(5, 5);

		final SashForm col2 = new SashForm(parent, SWT.HORIZONTAL | SWT.SMOOTH);
		GridData ldata = new GridData(SWT.FILL, SWT.FILL, true, true);
		ldata.minimumWidth = 50;
		col2.setLayoutData(ldata);

		ScrolledComposite scrolled = new ScrolledComposite(col2,
				SWT.V_SCROLL | SWT.BORDER);
		defaults.applyTo(scrolled);
		Composite leftPanel = new Composite(scrolled, SWT.NONE);
		defaults.applyTo(leftPanel);
		GridDataFactory.fillDefaults().applyTo(leftPanel);

		scrolled.setContent(leftPanel);
		scrolled.setExpandHorizontal(true);
		scrolled.setExpandVertical(true);
		leftPanel.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, false,
				true));

		rightPanel = new Composite(col2, SWT.NONE);
		// Gives the left button column about a tenth of the width and the output side the rest.
		col2.setWeights(new int[] { 10, 90 });
		rightPanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));
		text = new Text(rightPanel, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.MULTI | SWT.BORDER | SWT.LEFT);
		text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		Composite twinId = createTwin(rightPanel);
		Label dumpId = new Label(twinId, SWT.NONE);
		dumpId.setText("Dump Object ID: ");
		final Text id = new Text(twinId, SWT.BORDER);
		final Text idDump = new Text(rightPanel, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.BORDER | SWT.LEFT);
		GridData height = new GridData(SWT.FILL, SWT.FILL, true, false);
		height.heightHint = 50;
		idDump.setLayoutData(height);

		// On Enter, the trimmed field is parsed as an integer ID and looked up; for example " 42 "
		// becomes "42" and is shown back in the field. A non-numeric entry throws
		// NumberFormatException, which is caught with other runtime exceptions and shown as a
		// stack trace in the lookup output instead of escaping the listener.
		id.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.character == '\r') {
					try {
						idDump.setText("");
						id.setText(id.getText().trim());
						IReferenceElement element = InternalAPI
								.getObject(Integer.parseInt(id.getText()));
						if (element != null) {
							idDump.setText(element.toString());
						} else {
							idDump.setText("Object not found");
						}
					} catch (RuntimeException e1) {
						ByteArrayOutputStream s = new ByteArrayOutputStream();
						PrintStream st = new PrintStream(s);
						e1.printStackTrace(st);
						idDump.setText(s.toString());
					}
				}

			}
		});

		Button clear = new Button(rightPanel, SWT.PUSH);
		clear.setText("Clear");

		// clear() only replaces the buffer, so the visible text is emptied separately.
		clear.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				clear();
				text.setText("");
			}
		});

		final Button auto = new Button(rightPanel, SWT.CHECK);
		auto.setText("Auto clear");
		auto.setSelection(autoclear);
		auto.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				autoclear = auto.getSelection();
			}
		});

		final Button fixedFont = new Button(rightPanel, SWT.CHECK);
		fixedFont.setText("Fixed font");
		// Fixed font uses Courier at size 8 from the local manager; unchecking switches both text
		// areas back to the JFace default font, also obtained through the local manager.
		fixedFont.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (fixedFont.getSelection()) {
					FontDescriptor desc = FontDescriptor
							.createFrom("Courier", 8, 0);
					Font font = (Font) local.get(desc);
					if (font != null) {
						idDump.setFont(font);
						text.setFont(font);
					}
				} else {
					Font font = (Font) local.get(JFaceResources
							.getDefaultFontDescriptor());
					if (font != null) {
						idDump.setFont(font);
						text.setFont(font);
					}
				}
			}
		});

		final Button deProxy = new Button(rightPanel, SWT.CHECK);
		deProxy.setText("Deproxy objects");
		// Toggles a static InternalAPI flag, which affects every caller of that API, not just this
		// dialog.
		deProxy.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				InternalAPI.LOAD_DATA_FOR_TO_STRING = deProxy.getSelection();
			}
		});
		// Initialised from the flag's current value so the checkbox reflects state left over from
		// an earlier dialog.
		deProxy.setSelection(InternalAPI.LOAD_DATA_FOR_TO_STRING);

		// Its state is read by each index-dump button and passed to printIndex.
		final Button dumpLinks = new Button(rightPanel, SWT.CHECK);
		dumpLinks.setText("Print actual links for indexes");

		dumpLinks.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});

		defaults.applyTo(rightPanel);

		// Each button below appends its own heading to the stream before acting, so the output
		// shows which action produced it.
		Label label = new Label(leftPanel, SWT.NONE);
		label.setText("This is for temporary debug purposes only.");

		Button re = new Button(leftPanel, SWT.PUSH);
		re.setText("Re-index workspace");
		re.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		re.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				stream.println("Re-indexing invoked...");
				BuildUtil.rebuildDatabase();
				text.setText(out.toString());
			}
		});

		Button b = new Button(leftPanel, SWT.PUSH);
		b.setText("Activate Plugin");
		b.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		b.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				stream.println("Activate plugin invoked...");
				activatePlugin();
				text.setText(out.toString());
			}
		});

		Button reset = new Button(leftPanel, SWT.PUSH);
		reset.setText("Reset (clears database)");
		reset.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		reset.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				stream.println("Database is cleared...");
				recreate();
				text.setText(out.toString());
			}
		});

		Button recreate = new Button(leftPanel, SWT.PUSH);
		recreate.setText("Recreate all markers");
		recreate.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		recreate.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				stream.println("Markers recreation requested...");
				ReferenceManager.getReferenceManager().requestRebuildAllMarkers();
				text.setText(out.toString());
			}
		});

		Button reload = new Button(leftPanel, SWT.PUSH);
		reload.setText("Flush caches");
		reload.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		reload.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				stream.print("Flush caches");
				try {
					// Cache flushing runs under a busy cursor; a failure or interruption is
					// printed into the output instead of being thrown.
					PlatformUI.getWorkbench().getProgressService()
							.busyCursorWhile(new IRunnableWithProgress() {

								public void run(IProgressMonitor monitor)
										throws InvocationTargetException,
										InterruptedException {
									InternalAPI.flushCaches();
								}
							});
				} catch (Exception ee) {
					ee.printStackTrace(stream);
				}
				text.setText(out.toString());
			}
		});

		Button printCache = new Button(leftPanel, SWT.PUSH);
		printCache.setText("Print cache stats");
		printCache.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		printCache.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				stream.print("Cache stats");
				InternalAPI.printStats(stream);
				text.setText(out.toString());
			}
		});

		Button resetStats = new Button(leftPanel, SWT.PUSH);
		resetStats.setText("Reset cache stats");
		resetStats.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		resetStats.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				stream.print("Resetting cache stats");
				InternalAPI.resetCacheStats();
				text.setText(out.toString());
			}
		});

		Button boostPriority = new Button(leftPanel, SWT.PUSH);
		boostPriority.setText("Boost priority");
		boostPriority.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		boostPriority.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				stream.print("Boosting prority");
				InternalAPI.boostPriority();
				text.setText(out.toString());
			}
		});

		Composite twin = createTwin(leftPanel);
		twin.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		Button dump = new Button(twin, SWT.PUSH);
		dump.setText("Dump links on: ");
		final Text t = new Text(twin, SWT.BORDER);
		// Defaults the dump pattern to all JSP files.
		t.setText("*.jsp");
		t.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));

		dump.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				dumpLinks(t.getText());
				text.setText(out.toString());
			}
		});

		Group g1 = new Group(leftPanel, SWT.None);
		g1.setText("Selective re-indexing");
		g1.setLayout(new GridLayout());
		g1.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

		// The width hint lets the wrapping label compute a height instead of stretching the group
		// to one long line.
		Label l = new Label(g1, SWT.WRAP);
		l
				.setText("Here you can (re)index files. You can use * and ? as wildcards. If  \"Exact path\" is checked, * and ? are invalid and it will request index on the FULL PATH specified");
		GridData d = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		d.widthHint = 200;
		l.setLayoutData(d);

		Composite tripple = createTripple(g1);
		GridData requestData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);

		tripple.setLayoutData(requestData);
		Button requestIndex = new Button(tripple, SWT.PUSH);
		requestIndex.setText("Request index on: ");
		requestIndex.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING,
				false, false));
		final Text file = new Text(tripple, SWT.BORDER);
		file
				.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));

		final Button selectFile = new Button(tripple, SWT.PUSH);
		selectFile.setText("...");

		// Starts unchecked, so both dumping and requesting an index default to wildcard matching.
		checkbox = new Button(tripple, SWT.CHECK);
		checkbox
				.setText("Exact path (Useful for IFiles that don't exist on disk)");
		checkbox
				.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 3,
						1));
		checkbox.setSelection(false);

		// Only the first selected resource is used; its full workspace path fills the text field.
		selectFile.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ResourceSelectionDialog d = new ResourceSelectionDialog(
						getShell(), ResourcesPlugin.getWorkspace().getRoot(),
						"Pick a resource");
				if (d.open() == Window.OK) {
					Object[] o = d.getResult();
					if (o.length > 0) {
						IResource r = (IResource) o[0];
						file.setText(r.getFullPath().toString());
					}
				}
			}
		});

		// Uses the same file selection as dumpLinks: either the exact path, or every resource from
		// the visitor filtered by the pattern, with "*" added around a pattern that has no "*".
		// Each match is printed and then submitted through requestIndex.
		requestIndex.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				String pathSpec = file.getText();
				FileVisitor visit = new FileVisitor();
				try {
					ResourcesPlugin.getWorkspace().getRoot().accept(visit);
				} catch (CoreException ee) {
				}
				Collection<IResource> files = new ArrayList<IResource>();

				if (checkbox.getSelection()) {
					try {
						IFile file = ResourcesPlugin.getWorkspace().getRoot()
								.getFile(new Path(pathSpec));
						if (file != null)
							files.add(file);
					} catch (RuntimeException ee) {
						ee.printStackTrace(stream);
					}
				} else {
					ResourceVisitor fileVisitor = new ResourceVisitor();
					try {
						ResourcesPlugin.getWorkspace().getRoot().accept(fileVisitor);
					} catch (CoreException ee) {
						ee.printStackTrace(stream);
					}
					if (pathSpec.indexOf('*') == -1)
						pathSpec = '*' + pathSpec + '*';
					files = fileVisitor.getResources();

				}
				StringMatcher matcher = new StringMatcher(pathSpec);
				Iterator<IResource> iterator = files.iterator();
				while (iterator.hasNext()) {
					IResource file = iterator.next();
					if (matcher.match(file.getFullPath().toString())) {
						stream.println("Request index on: "
								+ file.getFullPath());
						requestIndex(file);
					}
				}
				text.setText(out.toString());
			}
		});

		// Writes the whole database dump from InternalAPI into the shared stream.
		Button dumpDatabase = new Button(leftPanel, SWT.PUSH);
		dumpDatabase.setText("Dump Database");
		dumpDatabase.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		dumpDatabase.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoclear)
					clear();
				InternalAPI.printDatabase(stream);
				text.setText(out.toString());
			}
		});

		Group g = new Group(leftPanel, SWT.None);
		g.setText("Dump various indexes");
		g.setLayout(new GridLayout());
		g.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

		// One button is created per index file, sorted by File's natural path order. The File is
		// stored as widget data and read back from the event source in the handler.
		List<File> files = InternalAPI.getIndexes();
		Collections.sort(files);
		for (final File indexFile : files) {
			Button dumpIndex = new Button(g, SWT.PUSH);
			dumpIndex.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true,
					false));
			dumpIndex.setText(indexFile.getName());
			dumpIndex.setData(indexFile);
			dumpIndex.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (autoclear)
						clear();
					// The checkbox is read here on the UI thread, before the runnable starts,
					// because busyCursorWhile runs the runnable outside the UI thread where
					// widgets cannot be accessed.
					final boolean d = dumpLinks.getSelection();
					Button button = (Button) e.getSource();
					final File file = (File) button.getData();
					// The tree view is filled synchronously before the slower text dump runs under
					// a busy cursor.
					createTree(InternalAPI.getTree(file));
					try {
						PlatformUI.getWorkbench().getProgressService()
								.busyCursorWhile(new IRunnableWithProgress() {

									public void run(IProgressMonitor monitor)
											throws InvocationTargetException,
											InterruptedException {
										InternalAPI.printIndex(file, stream, d);
									}
								});
					} catch (Exception ee) {
						ee.printStackTrace(stream);
					}
					text.setText(out.toString());
				}
			});

		}

		// The left panel is sized only after all its children exist, so the scrolled composite's
		// minimum size covers every button and the scrollbar reaches the end.
		leftPanel.setSize(scrolled.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolled.setMinSize(leftPanel.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		defaults.generateLayout(leftPanel);

		return col2;
	}

	/**
	 * Replaces both the buffer and its stream instead of resetting the buffer; the text widget is
	 * not touched.
	 */
	public void clear() {
		out = new ByteArrayOutputStream();
		stream = new PrintStream(out);
	}

	/**
	 * Fixed initial size of 1100 by 800 pixels regardless of content.
	 */
	@Override
	protected Point getInitialSize() {
		Point p = new Point(1100, 800);
		return p;
	}

}
