/*
 * Helpers for building SWT and JFace widgets, plus a hover tooltip popup, wait and poll utilities,
 * message text trimming, and scrollable error and warning dialogs. The tooltip handler builds one
 * hidden popup shell up front. Each control passed to it gets mouse listeners that fill that shell
 * from a label provider and place it near the cursor. The wait helpers either sleep between checks
 * of an ICompletionCondition or keep pumping UI events while they poll. Text helpers shorten or
 * flatten strings before they are shown in dialogs.
 */
package com.ibm.etools.mft.broker.runtime;

import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

public class UIUtils{
	
	/**
	 * This class is a poor man's implementation of a tool tip helper
	 *
	 */
	public static class ToolTipHandler{

		/**
		 * Created once in the constructor and shared by every control registered through
		 * activateHoverHelp; it stays hidden until a hover finds text to show.
		 */
		Shell tipShell;
		Label tipLabelImage;
		Label tipLabelText;
		/**
		 * The item or widget the tip was last filled for, so repeated hover events over the same
		 * item do nothing; it is cleared on mouse exit or when no item is under the cursor.
		 */
		Widget tipWidget;
		/**
		 * Display coordinates of the hover point, converted from the control-relative event
		 * position.
		 */
		Point tipPosition;
		ILabelProvider labelProvider;

		/**
		 * Builds a two-column grid in the popup, image label first and then text label, with the
		 * system info colours. The shell is never opened here, so it stays invisible until
		 * mouseHover makes it visible.
		 */
		public ToolTipHandler(Shell shell, ILabelProvider labelProvider){
			final Display display = shell.getDisplay();
			this.labelProvider = labelProvider;
			
			tipShell = new Shell(shell, SWT.ON_TOP | SWT.TOOL);
			final GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 2;
			layout.marginHeight = 2;
			tipShell.setLayout(layout);
			tipShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
			tipLabelImage = new Label(tipShell, SWT.NONE);
			tipLabelImage.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
			tipLabelImage.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
			tipLabelImage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
			tipLabelText = new Label(tipShell, SWT.NONE);
			tipLabelText.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
			tipLabelText.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
			tipLabelText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		}
		
		/**
		 * May be called for several controls; they all share the one popup shell and the
		 * last-hovered widget.
		 */
		public void activateHoverHelp(final Control control) {
			/*
			 * Get out of the way if we are selected.
			 */
			control.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					// Hides the tip as soon as the user clicks, so it does not cover what was
					// clicked.
					if (tipShell.isVisible()) tipShell.setVisible(false);
				}
			});
			
			control.addMouseTrackListener(new MouseTrackAdapter() {
				public void mouseExit(MouseEvent e) {
					if (tipShell.isVisible()) tipShell.setVisible(false);
					// Resetting this makes re-entering the same item show the tip again instead of
					// hitting the same-widget check.
					tipWidget = null;
				}
				// For a ToolBar, Table or Tree, the item under the cursor is what gets looked up
				// in the label provider; any other control is used as it is. The widget's data
				// object is what the provider receives.
				public void mouseHover(MouseEvent event) {
					Point pt = new Point (event.x, event.y);
					Widget widget = event.widget;
					if (widget instanceof ToolBar) {
						ToolBar w = (ToolBar) widget;
						// Once this becomes a ToolItem, the Table and Tree checks below no longer
						// match, so only one lookup applies.
						widget = w.getItem(pt);
					}
					if (widget instanceof Table) {
						Table w = (Table) widget;
						widget = w.getItem(pt);
					}
					if (widget instanceof Tree) {
						Tree w = (Tree) widget;
						widget = w.getItem(pt);
					}
					// The cursor is over empty space in a table, tree or toolbar, so there is
					// nothing to describe.
					if (widget == null) {
						tipShell.setVisible(false);
						tipWidget = null;
						return;
					}
					if (widget == tipWidget) return;
					tipWidget = widget;
					tipPosition = control.toDisplay(pt);
					String text = labelProvider.getText(widget.getData());
					Image image = labelProvider.getImage(widget.getData());
					tipLabelText.setText(text != null ? text : ""); //$NON-NLS-1$
					tipLabelImage.setImage(image);
					// Packing before positioning gives setHoverLocation the real popup size to
					// clamp against.
					tipShell.pack();
				    setHoverLocation(tipShell, tipPosition);
					// An image with no text is never shown on its own, because the shell stays
					// hidden when the provider returns null text.
					tipShell.setVisible(text != null);
				}
			});
		}

		/*
		 * Position the information pop near the cursor, trying not to fall off the screen.
		 */
		final void setHoverLocation(Shell shell, Point position) {
		    Rectangle displayBounds = shell.getDisplay().getBounds();
		    final int OFFSET = 16;
		    
		    Rectangle shellBounds = shell.getBounds();
		    // Keeps the popup inside the display width measured from 0. With width 1920, popup 300
		    // and cursor x 1800, min(1800, 1620) gives 1620. A popup wider than the display gives
		    // a negative value, which max turns into 0.
		    shellBounds.x = Math.max(Math.min(position.x, displayBounds.width - shellBounds.width), 0);
		    // The popup sits 16 pixels below the cursor and is pulled up the same way when it
		    // would run past the bottom edge.
		    shellBounds.y = Math.max(Math.min(position.y + OFFSET, displayBounds.height - shellBounds.height), 0);
		    shell.setBounds(shellBounds);
		}
		

		
		
	}
	
	/**
	 * Supplies help text for a widget
	 *
	 */
	protected interface ToolTipHelpTextHandler{
		
		String getHelpText(Widget widget);
	}
	
	public static ToolTipHandler createToolTipHelper(Shell shell, ILabelProvider labelProvider){
		return new ToolTipHandler(shell, labelProvider);
	}
	
	public static Button createButton(Composite parent, String label, SelectionListener listener){
		final Button button = new Button(parent, SWT.NONE);
		button.setText(label);
		button.addSelectionListener(listener);
		return button;
	}
	
	public static TreeColumn createTreeColumn(final TreeViewer treeViewer, String columnLabel, int width){
		final TreeColumn column1 = new TreeColumn(treeViewer.getTree(), SWT.NONE);
		column1.setText(columnLabel);
		column1.setResizable(true);
		column1.setWidth(width);
		return column1;
	}
	
	
	public static TableColumn createTableColumn(final TableViewer tableViewer, String columnLabel, int width){
		final TableColumn column1 = new TableColumn(tableViewer.getTable(), SWT.NONE);
		column1.setText(columnLabel);
		column1.setResizable(true);
		column1.setWidth(width);
		return column1;
	}
	
	/**
	 * The GridData means the parent is expected to use a GridLayout; the viewer grabs spare space
	 * both ways.
	 */
	public static TableViewer createTableViewer(final Composite parent){
		final TableViewer tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION);
		tableViewer.getControl().setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);
		return tableViewer;
	}
	
	public static TreeViewer createTreeViewer(final Composite parent){
		final TreeViewer treeViewer = new TreeViewer(parent, SWT.BORDER | SWT.FULL_SELECTION);
		treeViewer.getControl().setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		treeViewer.getTree().setHeaderVisible(true);
		treeViewer.getTree().setLinesVisible(true);
		return treeViewer;
	}
	
	/**
	 * Same as createTreeViewer except for SWT.MULTI, which allows selecting several rows.
	 */
	public static TreeViewer createTreeViewerWithMultipleSelect(final Composite parent){
		final TreeViewer treeViewer = new TreeViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		treeViewer.getControl().setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		treeViewer.getTree().setHeaderVisible(true);
		treeViewer.getTree().setLinesVisible(true);
		return treeViewer;
	}
	
	/**
	 * Creates a text that's modifiable
	 */
	public static Text createText(Composite parent, String label, ModifyListener modifyListener){
		// No initial value and no extra style bits, so the result is a plain single-line bordered
		// field.
		return UIUtils.createText(parent, label, null, 0, modifyListener);
	}
	
	/**
	 * The hints set the preferred size, while the grab flags still let the area grow when the
	 * parent has spare room.
	 */
	public static Text createTextArea(Composite parent, int heighHint, int widthHint){
		Text text = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gd.heightHint = heighHint;
		gd.widthHint = widthHint;
		text.setLayoutData(gd);
		return text;
	}
	
	public static ProgressBar createProgressBar(Composite parent){
		ProgressBar progressBar = new ProgressBar(parent, SWT.HORIZONTAL | SWT.SMOOTH);
		progressBar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		return progressBar;
	}
	
	public static Group createGroup(Composite parent, String label){
		final Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(label);
		return group;
	}
	
	/**
	 * When label is not null, it is created before the field, so in a two-column GridLayout the
	 * label and field share a row. style is OR-ed with SINGLE and BORDER, for example
	 * SWT.PASSWORD.
	 */
	public static Text createText(Composite parent, String label, String value, int style, ModifyListener modifyListener){
		if (label != null){
			final Label labelWidget = new Label(parent, SWT.NONE);
			labelWidget.setText(label);
		}
		
		final Text text = new Text(parent, SWT.SINGLE | SWT.BORDER | style);
		if (value != null){
			text.setText(value);
		}
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (modifyListener != null){
			text.addModifyListener(modifyListener);
		}

		
		return text;
	}
	
	public static Button createCheckBox(Composite parent, String label, SelectionListener selectionListener){
		final Button button = new Button(parent, SWT.CHECK);
		button.setText(label);
		if (selectionListener != null){
			button.addSelectionListener(selectionListener);
		}
		return button;
	}
	
	/**
	 * Every FontData entry has its style replaced by BOLD, so an italic font loses its italic. A
	 * null font or null font data leaves the control unchanged.
	 */
	public static void applyBoldFont(Control control){
			Font font = control.getFont();
			if( font == null )
				return;
	
			FontData[] fontDatas = font.getFontData();
			if( fontDatas == null )
				return;

			for( int i = 0; i < fontDatas.length; i++ ) {
				fontDatas[i].setStyle( SWT.BOLD );
			}
			control.setFont( new Font( font.getDevice(), fontDatas ) );
	}
	
	public static Combo createCombo(Composite parent, String label, ModifyListener modifyListener){
		// Unlike createText, the label is always created here, so label should not be null.
		new Label(parent, SWT.NONE).setText(label);
		final Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (modifyListener != null){
			combo.addModifyListener(modifyListener);
		}

		return combo;
	}
	
	/**
	 * Drains every pending event and returns once readAndDispatch reports an empty queue. Any
	 * Throwable is dropped, including exceptions thrown by event handlers.
	 */
	public static void readAndDispatch(){
        try {
               while (Display.getCurrent().readAndDispatch()) {
               }
        } catch(Throwable e) {
        }
	}
	
	public static void waitForHalfASecond(){
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Checks the condition up to count times, sleeping 500 ms after each failed check. With count
	 * 10, that is 10 checks over about 5 seconds before BrokerRuntimeException is thrown. A count
	 * of 0 or less throws without checking at all. An interrupt is reported and the loop carries
	 * on.
	 */
	public static void waitForCompletion(final ICompletionCondition condition, int count, String errorMessage) throws Exception{
		for(;count>0; count--){
			if (condition.isCompleted()){
				return;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				BrokerRuntimeManager.getInstance().showError(e);
			}
		}
		
		/*
		 * If got here, then cannot meet completion condition
		 */
		throw new BrokerRuntimeException(errorMessage);
	}
	
	/**
	 * The argument is converted to milliseconds; an interrupt only shows an error and then returns
	 * early.
	 */
	public static void waitForSeconds(int sec){
		try {
			Thread.sleep(sec * 1000);
		} catch (InterruptedException e) {
			BrokerRuntimeManager.getInstance().showError(e);
		}
	}

	/**
	 * Null becomes an empty string. Each CR and each LF becomes its own space, so "a\r\nb" becomes
	 * "a  b".
	 */
	public static String removeCRLF(String str){
		if (str != null){
			return str.replace('\r', ' ').replace('\n', ' ');
		}else{
			return ""; //$NON-NLS-1$
		}
	}
	
	public static final int MAX_LINE_TO_DISPLAY_IN_ERROR_DIALOG = 15;
	
	/**
	 * Limit lines in String to the first MAX_LINE_TO_DISPLAY_IN_ERROR_DIALOG lines
	 */
	public static String limitLines(String str) {
		// Walks the string from one newline to the next. With fewer than 15 newlines it is
		// returned unchanged. Otherwise it is cut just after the 15th newline and "..." is
		// appended. That happens even when nothing follows that newline.
		if (str == null) {
			return ""; //$NON-NLS-1$
		}
		
		int lineCount = 0;
		int index = 0;
		
		while (lineCount < MAX_LINE_TO_DISPLAY_IN_ERROR_DIALOG) {
			index = str.indexOf("\n", index); //$NON-NLS-1$
			if (index < 0) {
				return str;
			}
			index++;
			lineCount++;
		}
		
		return str.substring(0, index) + "..."; //$NON-NLS-1$
	}

	/**
	 * If the condition is never met, this throws an Error
	 */
	public static void waitForCompletionWithoutBlockingUIThread(final ICompletionCondition condition, int timeoutInSecond){
 		// Busy-polls on the UI thread without sleeping, dispatching events on each pass so the UI
 		// stays responsive. Elapsed time is measured by the wall clock.
 		Date start = new Date();
		while (true){
			readAndDispatch();
			Thread.yield(); //Let other threads run
			if (condition.isCompleted()){
				break;
			}
			if ((new Date().getTime()-start.getTime()) > (timeoutInSecond * 1000)){
				// Because this is java.lang.Error, catch(Exception) blocks in callers will not
				// stop it.
				throw new Error("Time out!"); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Show an error dialog quickly without too much code.
	 */
	public static void openErrorDialog(String message){
		openDialog(BrokerRuntimeMessages.errorDialogTitle, SWT.ICON_ERROR, message);
	}
	
	public static void openWarningDialog(String message){
		openDialog(BrokerRuntimeMessages.warningDialogTitle, SWT.ICON_WARNING, message);
	}
	
	/**
	 * Open a dialog that can show long messages
	 */
	private static void openDialog(final String errorDialogTitle, final int icon, final String errorMessage){
		// Parented on the active workbench window's shell. getImage uses Display.getCurrent, so
		// this must run on the UI thread.
		final Dialog dialog = new IconAndMessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()) {
			@Override
			protected void configureShell(Shell shell) {
				super.configureShell(shell);
				shell.setText(errorDialogTitle);
				// configureShell runs when the shell is created, before the dialog area is built,
				// so message is already set when createMessageArea reads it.
				message = errorMessage;
			}
			
			@Override
			protected Control createMessageArea(Composite composite) {

				Image image = getImage();
				if (image != null) {
					imageLabel = new Label(composite, SWT.NULL);
					image.setBackground(imageLabel.getBackground());
					imageLabel.setImage(image);
					GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.BEGINNING)
							.applyTo(imageLabel);
				}

				if (message != null) {
					// A read-only scrolling Text is used instead of a wrapping label, so a long
					// message or stack trace fits a 400 by 150 preferred box and can still be
					// selected and copied.
					Text text = new Text(composite, SWT.MULTI | SWT.READ_ONLY
							| SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL);
					GridData gd = new GridData(GridData.FILL_VERTICAL);
					gd.widthHint = 400;
					gd.heightHint = 150;
					text.setLayoutData(gd);
					text.setText(message);
				}

				return composite;
			}
			
			// Places the message area straight into the parent, then adds a two-column spacer
			// below it as the returned dialog area.
			protected Control createDialogArea(Composite parent) {
				createMessageArea(parent);

				Composite spacer = new Composite(parent, SWT.NULL);
				GridLayout layout = new GridLayout();
				layout.marginHeight = convertVerticalDLUsToPixels(7);
				layout.marginWidth = convertHorizontalDLUsToPixels(7);
				layout.verticalSpacing = convertVerticalDLUsToPixels(4);
				layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
				layout.numColumns = 2;
				spacer.setLayout(layout);
				GridData gd = new GridData(GridData.FILL_BOTH);
				gd.horizontalSpan = 2;
				gd.grabExcessVerticalSpace = false;
				spacer.setLayoutData(gd);
				spacer.setFont(parent.getFont());
				return spacer;
			
			}

			@Override
			protected void createButtonsForButtonBar(Composite parent) {
				// Only an OK button, set as the default, is offered.
				createButton(parent, IDialogConstants.OK_ID,
							IDialogConstants.OK_LABEL, true);
			}
			
			@Override
			protected Image getImage() {
				// icon is one of the SWT.ICON_* constants passed by the callers. System images
				// belong to the display and are not disposed by the application.
				Image image = Display.getCurrent().getSystemImage(
						icon);
				return image;
			}
		};
		// JFace dialogs block on open by default, so this returns after the user closes the
		// dialog.
		dialog.open();
	}

	/**
	 * Returns the localized message when it is non-empty. Otherwise it returns the full stack
	 * trace text, decoded with the platform default charset.
	 */
	public static String getExceptionMessage(Throwable e) {
		String msg = e.getLocalizedMessage();
		if (msg != null && msg.length() > 0){
			return msg;
		}else{
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(bout));
			return new String(bout.toByteArray());
		}
	}

	public static Label createLabel(final Composite composite, String labelText) {
		final Label label = new Label(composite, SWT.NONE);
		label.setText(labelText);
		return label;
	}

	public static Composite createComposite(final Composite parent) {
		return new Composite(parent, SWT.NONE);
	}

	
	public static Link createHyperLink(Composite parent, String linkText,
			SelectionListener selectionListener, GridData gridData) {
		// The text may contain <a> tags; clicking one fires the selection listener. The parent's
		// background is copied so the link blends in.
		Link link = new Link(parent, SWT.NONE);
		link.setText(linkText);
		link.setBackground(parent.getBackground());
		link.setLayoutData(gridData);
		link.addSelectionListener(selectionListener);
		return link;
	}

	

}
