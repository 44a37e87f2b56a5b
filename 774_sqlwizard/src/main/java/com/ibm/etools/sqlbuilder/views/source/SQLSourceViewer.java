package com.ibm.etools.sqlbuilder.views.source;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.VerticalRuler;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLPrinter;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlsource.gui.utils.SQLSourceViewerConfiguration;

/**
 * The SQL builder's source view: shows the SQL text of its input (a statement of the domain model) in an
 * editable, SQL-coloured source viewer. reparse takes the edited text back into the input statement.
 */
public class SQLSourceViewer extends ContentViewer {

	protected SQLDomainModel domainModel;
	protected SourceViewer sourceViewer;
	protected IDocument document = new Document();
	/** Set while the text is being parsed back into the model: refresh then leaves the text alone. */
	protected boolean reparseRunning = false;
	/** The third constructor argument: every caller passes null, and nothing here reads it. */
	protected Object sourceObject;

	private final Map actions = new HashMap();
	private final SourceViewerAction contentAssistAction;

	public SQLSourceViewer(SQLDomainModel domainModel, Composite parent, Object sourceObject) {
		this.domainModel = domainModel;
		this.sourceObject = sourceObject;
		// The vertical ruler is 12 pixels wide.
		sourceViewer = new SourceViewer(parent, new VerticalRuler(12), SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.BORDER);
		sourceViewer.configure(new SQLSourceViewerConfiguration());
		sourceViewer.setDocument(document);
		sourceViewer.setEditable(true);
		StyledText textWidget = sourceViewer.getTextWidget();
		textWidget.setFont(JFaceResources.getFont(JFaceResources.TEXT_FONT));
		SQLBuilderPlugin plugin = SQLBuilderPlugin.getPlugin();
		contentAssistAction = new SourceViewerAction(plugin == null ? null : plugin.getResourceBundle(),
				"ContentAssistProposal.", sourceViewer, SourceViewer.CONTENTASSIST_PROPOSALS); //$NON-NLS-1$
		contentAssistAction.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.proposals"); //$NON-NLS-1$
		actions.put("ContentAssistProposal", contentAssistAction); //$NON-NLS-1$
		// CTRL+SPACE runs content assist.
		textWidget.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				if (event.stateMask == SWT.CTRL && event.character == ' ')
					contentAssistAction.run();
			}
		});
		hookControl(textWidget);
	}

	/** The action registered under the key ("ContentAssistProposal"), or null. */
	public org.eclipse.jface.action.IAction getAction(String key) {
		return (org.eclipse.jface.action.IAction) actions.get(key);
	}

	public Control getControl() {
		return sourceViewer.getTextWidget();
	}

	/** The text the viewer shows now, edits included. */
	public String getText() {
		return document.get();
	}

	/** Shows the SQL text of the new input. */
	protected void inputChanged(Object input, Object oldInput) {
		document.set(textOf(input));
	}

	/** The SQL text of a statement or expression of the query model; empty for no input. */
	protected String textOf(Object input) {
		if (input == null)
			return ""; //$NON-NLS-1$
		if (input instanceof String)
			return (String) input;
		SQLPrinter printer = new SQLPrinter();
		if (input instanceof SQLStatement)
			printer.visitSQLStatement((SQLStatement) input);
		else if (input instanceof SQLExpression)
			printer.visitSQLExpression((SQLExpression) input);
		return printer.getString();
	}

	/** Shows the input's text again, unless the text is being parsed into the model. */
	public void refresh() {
		if (!reparseRunning)
			document.set(textOf(getInput()));
	}

	/**
	 * Parses the shown text into the input statement (in place, through SQLSourceParser). When the parser
	 * asks for it (the user chose to reset after a failed parse), the text is shown again from the model.
	 */
	public void reparse() {
		if (reparseRunning || domainModel == null || getInput() == null)
			return;
		reparseRunning = true;
		SQLSourceParser parser;
		try {
			parser = new SQLSourceParser(domainModel, getInput(), getText());
		} finally {
			reparseRunning = false;
		}
		if (parser.refreshSourceRequired())
			refresh();
	}

	public ISelection getSelection() {
		return StructuredSelection.EMPTY;
	}

	public void setSelection(ISelection selection, boolean reveal) {
	}
}
