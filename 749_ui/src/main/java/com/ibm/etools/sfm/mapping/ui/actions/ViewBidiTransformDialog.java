/*
 * Shows, and lets the user edit, the bidi attribute integers of a mapping's source and target
 * fields, and previews the transform they imply. The constructor gets the Mapping from the
 * transform edit part's decorator child. For the first input and first output designator it finds
 * the message whose resource name matches, then the field inside it, and reads both fields'
 * attributes into bidiAttributes with a working copy in tmpBidiAttributes. createDialogArea builds
 * one attributes panel per side with this dialog as their listener, so each change calls
 * getAttributes, which refreshes the copy and re-renders the result text through getTransform.
 * okPressed writes back only the sides whose value changed.
 */
package com.ibm.etools.sfm.mapping.ui.actions;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.impl.MappingDesignatorImpl;
import com.ibm.ccl.mapping.internal.ui.editpart.TransformDecoratorEditPart;
import com.ibm.ccl.mapping.internal.ui.editpart.TransformEditPart;
import com.ibm.ccl.mapping.internal.ui.model.TransformDecoratorType;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.language.bidi.IAttributesChangeListener;
import com.ibm.etools.sfm.language.bidi.utils.NeoBidiAttributesComposite;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;

public class ViewBidiTransformDialog extends TitleAreaDialog implements
		IAttributesChangeListener {

	/**
	 * Bidi resource bundle that supplies every dialog string; it is loaded only at the end of the
	 * constructor.
	 */
	protected ResourceBundle fBundle;
	/**
	 * Mapping found by retrieveMapping; the constructor and createDialogArea read its first input
	 * and first output designators.
	 */
	Mapping fMapping;

	XSDElementDeclaration inputElement = null;
	XSDElementDeclaration outputElement = null;

	XSDElementDeclaration inputField = null;
	XSDElementDeclaration outputField = null;

	IFile inFile = null;
	IFile outFile = null;

	MRMessage inMessage = null;
	MRMessage outMessage = null;

	IFile inputFile;
	IFile outputFile;

	Button fOkButton;
	Button fApplyButton;
	Button fCancelButton;

	Composite fMainComposite;

	Text result;
	NeoBidiAttributesComposite sourceComposite;
	NeoBidiAttributesComposite targetComposite;

	/**
	 * Attribute values as loaded in the constructor; okPressed compares against them to decide
	 * which fields to save.
	 */
	int[] bidiAttributes; // bidiAttributes[0] : sourceAttributes
	// bidiAttributes[1] : targetAttributes
	int[] tmpBidiAttributes; // tmpBidiAttributes[0] : sourceAttributes
	// tmpBidiAttributes[1] : targetAttributes

	boolean isOneSideMapping;

	public static final int ORDER = 0;
	public static final int ORIENT = 1;
	public static final int SYMSWAP = 2;
	public static final int NUMSWAP = 3;
	public static final int PROPERTY = 4;
	public static final int NUMERIC = 5;
	public static final int FLD_RTL = 6;

	/**
	 * Indexes into bidiAttributes, tmpBidiAttributes and the label array built in getTransform.
	 */
	static int SOURCE_ATTRIBUTES = 0;
	static int TARGET_ATTRIBUTES = 1;

	/**
	 * Side flags passed to each NeoBidiAttributesComposite to tell the source panel from the
	 * target panel.
	 */
	static boolean SOURCE = false;
	static boolean TARGET = true;

	boolean isNewBidi = true;

	/**
	 * If the matching message or field is not found on either side, the constructor returns before
	 * the attribute arrays and bundle are set.
	 */
	public ViewBidiTransformDialog(Shell parentShell, TransformEditPart transform) {
		super(parentShell);

		MXSDResourceImpl inResource = null;
		MXSDResourceImpl outResource = null;
		this.fMapping = retrieveMapping(transform);

		MappingDesignator inMD = null;
		MappingDesignator outMD = null;

		// An empty input list leaves inputField null; createDialogArea then marks the mapping as
		// one-sided.
		if (!fMapping.getInputs().isEmpty()) {
			inMD = (MappingDesignator) fMapping.getInputs().get(0);
			inResource = (MXSDResourceImpl) inMD.getParent().getObject()
					.eContainer().eResource();
			inFile = CoreModelResourceHelper.getIFileFromURI(inResource
					.getURI());
			List msgs = BidiTools.getMessagesFromFile(inFile);
			for (int i = 0; i < msgs.size() && inMessage == null; i++) {
				MRMessage msg = (MRMessage) msgs.get(i);
				// A message matches when the last segment of its containing resource URI equals
				// that of the resource holding the designator's parent, and only the first match
				// is kept.
				if (msg.eContainer().eResource().getURI().lastSegment().equals(
						inResource.getURI().lastSegment())) {
					inMessage = msg;
				}
			}
			if (inMessage == null) {
				return;
			}
			String inputFieldName = ((EAttribute) inMD.getObject()).getName();
			List fields = BidiTools.getFieldsFromMessage(inMessage);
			for (int i = 0; i < fields.size() && inputField == null; i++) {
				XSDElementDeclaration field = (XSDElementDeclaration) fields
						.get(i);
				// Field names are compared case-insensitively against the mapped EAttribute's
				// name, and the loop stops at the first hit.
				if (field.getName().equalsIgnoreCase(inputFieldName)) {
					inputField = field;
				}
			}
			if (inputField == null) {
				return;
			}
		}

		if (!fMapping.getOutputs().isEmpty()) {
			outMD = (MappingDesignatorImpl) fMapping.getOutputs().get(0);
			outResource = (MXSDResourceImpl) ((MappingDesignatorImpl) outMD
					.getParent()).getObject().eContainer().eResource();
			outFile = CoreModelResourceHelper.getIFileFromURI(outResource
					.getURI());
			List msgs = BidiTools.getMessagesFromFile(outFile);
			for (int i = 0; i < msgs.size() && outMessage == null; i++) {
				MRMessage msg = (MRMessage) msgs.get(i);
				if (msg.eContainer().eResource().getURI().lastSegment().equals(
						outResource.getURI().lastSegment())) {
					outMessage = msg;
				}
			}
			if (outMessage == null) {
				return;
			}
			String outputFieldName = ((EAttribute) outMD.getObject()).getName();
			List fields = BidiTools.getFieldsFromMessage(outMessage);
			for (int i = 0; i < fields.size() && outputField == null; i++) {
				XSDElementDeclaration field = (XSDElementDeclaration) fields
						.get(i);
				if (field.getName().equalsIgnoreCase(outputFieldName)) {
					outputField = field;
				}
			}
			if (outputField == null) {
				return;
			}
		}

		BidiTools.reloadElement(inputElement);
		BidiTools.reloadElement(outputElement);

		this.bidiAttributes = BidiTools.getMappingAttributes(inputField,
				outputField);
		// Separate working copy so that panel edits never touch the loaded values until okPressed
		// compares the two arrays.
		this.tmpBidiAttributes = new int[] { bidiAttributes[0],
				bidiAttributes[1] };

		fBundle = LanguagePlugin
				.getDefault()
				.checkAndGetResourceBundle(
						LanguagePlugin.getDefault().getBidiResourceBundle(),
						"BidiTransformDialog.name"); //$NON-NLS-1$
	}

	/**
	 * Walks the edit part's children in order and takes the Mapping from the first
	 * TransformDecoratorEditPart whose model is a TransformDecoratorType; returns null when no
	 * child qualifies.
	 */
	private Mapping retrieveMapping(TransformEditPart tep) {

		Mapping mapping = null;

		List children = tep.getChildren();
		Iterator<?> childrenIterator = children.iterator();
		while (childrenIterator.hasNext() && mapping == null) {
			Object tdep = childrenIterator.next();
			if (tdep instanceof TransformDecoratorEditPart) {
				Object model = ((TransformDecoratorEditPart) tdep).getModel();
				if (model instanceof TransformDecoratorType) {
					mapping = ((TransformDecoratorType) model).getMapping();
				}
			}
		}
		return mapping;

	}

	/**
	 * Lays out a two-column grid: a separator and a mapping description each span both columns,
	 * the source and target panels come next, and a right-aligned result label sits beside a
	 * read-only text showing the current transform.
	 */
	protected Control createDialogArea(Composite parent) {

		/**
		 * Main Composite
		 */

		Composite fMainComposite = new Composite(parent, SWT.NONE);

		/*
		 * Use a GridLayout with two columns. Create a composite to contain
		 * the subcomposites of all buttons.
		 */
		GridLayout layout = new GridLayout(2, true);
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		fMainComposite.setLayout(layout);

		fMainComposite.setFont(parent.getFont());

		/* Put in a separator on the title bar */
		Label titleBarSeparator = new Label(fMainComposite, SWT.HORIZONTAL
				| SWT.SEPARATOR);

		GridData titleBarData = new GridData(GridData.FILL_HORIZONTAL);
		titleBarData.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(titleBarData);

		// Set Title Label
		setTitleImage(LanguagePlugin.getDefault().getImage(
				"bidiban/msg_attrs_dial.gif"));
		setTitle(fBundle.getString("BidiTransformDialog.title")); //$NON-NLS-1$
		setMessage(fBundle.getString("BidiTransformDialog.message")); //$NON-NLS-1$

		// Create Label for mapping description
		Label mappingDesc = new Label(fMainComposite, SWT.NONE);
		GridData data1 = new GridData();
		data1.horizontalSpan = 2;
		data1.grabExcessVerticalSpace = false;
		data1.horizontalAlignment = SWT.CENTER;
		mappingDesc.setLayoutData(data1);

		StringBuffer txt = new StringBuffer(fBundle
				.getString("BidiTransformDialog.mapping")); //$NON-NLS-1$

		// With no inputs the description uses the one-side text and sets isOneSideMapping, which
		// getTransform reads when the source value is -1, so this must run before result.setText.
		if (!fMapping.getInputs().isEmpty()) {
			txt.append(MRMessageHelper.getInstance().getXSDElementDeclaration(
					inMessage).getElement().getAttribute("name")); //$NON-NLS-1$
		} else {
			txt.append(fBundle.getString("BidiTransformDialog.oneSide")); //$NON-NLS-1$
			this.isOneSideMapping = true;
		}
		txt.append(" --> "); //$NON-NLS-1$
		txt.append(MRMessageHelper.getInstance().getXSDElementDeclaration(
				outMessage).getElement().getAttribute("name")); //$NON-NLS-1$

		mappingDesc.setFont(JFaceResources.getBannerFont());
		mappingDesc.setText(txt.toString());

		// Create the Input attributes composite
		this.sourceComposite = new NeoBidiAttributesComposite(fMainComposite,
				bidiAttributes[SOURCE_ATTRIBUTES],
				fMapping.getInputs().isEmpty() ? "s_"
						: ((MappingDesignator) fMapping.getInputs().get(0))
								.getRefName(), SOURCE, this);
		// create the Output attributes Composite
		String trgFldName = ((MappingDesignatorImpl) (fMapping.getOutputs()
				.get(0))).getRefName();
		// A null ref name on the output designator falls back to the "$variable/attribute" form
		// from retrieveFldName.
		if (trgFldName == null) {
			trgFldName = retrieveFldName((MappingDesignator) fMapping
					.getOutputs().get(0));
		}
		this.targetComposite = new NeoBidiAttributesComposite(fMainComposite,
				bidiAttributes[TARGET_ATTRIBUTES], trgFldName, TARGET, this);

		// Create Label for transform result
		Label labResult = new Label(fMainComposite, SWT.NONE);
		GridData data4 = new GridData();
		data4.horizontalAlignment = GridData.END;
		data4.horizontalSpan = 1;
		labResult.setLayoutData(data4);
		labResult.setFont(JFaceResources.getDialogFont());
		labResult.setText(fBundle.getString("BidiTransformDialog.result"));

		// Create text label
		result = new Text(fMainComposite, SWT.NONE);
		result.setEditable(false);
		result.setFont(JFaceResources.getBannerFont());
		GridData data5 = new GridData(GridData.FILL_HORIZONTAL);
		data5.horizontalSpan = 1;
		result.setLayoutData(data5);
		// Initial preview is computed from tmpBidiAttributes, which still equals the loaded values
		// at this point.
		result.setText(getTransform());

		fMainComposite.setFocus();

		return fMainComposite;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(fBundle.getString("BidiTransformDialog.name")); //$NON-NLS-1$
	}

	/*
	 * Return Bidi transform text User selections
	 */
	private String getTransform() {
		// tmpBidiAttributes[0] : sourceAttributes
		// tmpBidiAttributes[1] : targetAttributes
		String[] buf = new String[2];

		// Compute transform value for source and target attributes
		for (int i = 0; i < 2; i++) {
			// Each side's integer is turned into a label such as "VisualRTLSymSwap" by testing
			// individual bits; -1 gets the separate handling below.
			int flags = tmpBidiAttributes[i];
			StringBuffer resultBuf = new StringBuffer();
			boolean runtimeReply = false;
			boolean runtimeReceive = false;
			boolean msgLogical = false;
			boolean useField = false;
			boolean msgRTL = false;

			// A value of -1 yields "Undefined", except for the source of a one-sided mapping with
			// the bidiTextInMapping preference on, where bit 0x4000 of the target value and the
			// two logical preferences choose LogicalLTR, VisualLTR or Undefined.
			if (flags == -1) {
				if (i == SOURCE_ATTRIBUTES && isOneSideMapping
						&& LanguagePlugin.getDefault().getBidiProperty(
								"bidiTextInMapping")) {
					boolean isLogical = false;
					boolean setDefault = false;
					if ((tmpBidiAttributes[TARGET_ATTRIBUTES]
							& 0x4000) != 0) {
						if (!LanguagePlugin.getDefault().getBidiProperty(
								"bidiLogicalInTerm")) {
							isLogical = true;
						} else {
							setDefault = true;
						}
					} else {
						if (LanguagePlugin.getDefault().getBidiProperty(
								"bidiLogicalInNotTerm")) {
							isLogical = true;
						}
					}
					if (setDefault) {
						buf[i] = "Undefined";
					} else if (isLogical) {
						buf[i] = "LogicalLTR";
					} else {
						buf[i] = "VisualLTR";
					}
				} else {
					buf[i] = "Undefined";
				}
			} else {
				// Check for runtime enrichment property
				if ((flags & 2) != 0) {
					runtimeReceive = true;
				} else if ((flags & 4) != 0) {
					runtimeReply = true;
				}
				// Target values with bit 0x4000 always start with "Visual", with 0x100 giving RTL
				// and otherwise 0x80 giving LTR or 0x10 giving RTL. SymSwap is added when 0x40000
				// or 0x20 is set, and NumSwap when 0x80000 or 0x40 is set. Example:
				// 0x4000|0x100|0x40000 gives "VisualRTLSymSwap".
				if (i == TARGET_ATTRIBUTES
						&& (flags & 0x4000) != 0) {
					// Just take care to create Context property description
					if ((flags & 0x100) != 0) {
						// If TARGET is RTL
						buf[i] = "VisualRTL";
					} else if ((flags & 0x80) != 0) {
						buf[i] = "VisualLTR";
					} else if ((flags & 0x80) == 0) {
						if ((flags & 0x10) != 0) {
							buf[i] = "VisualRTL";
						} else {
							buf[i] = "VisualLTR";
						}
					} else {
						buf[i] = "VisualLTR";
					}
					if (((flags & 0x40000) != 0)
							|| (((flags & 0x40000) == 0) && ((flags & 0x20) != 0))) {
						buf[i] += "SymSwap";
					}
					if (((flags & 0x80000) != 0)
							|| (((flags & 0x80000) == 0) && ((flags & 0x40) != 0))) {
						buf[i] += "NumSwap";
					}
				} else {
					// Take care to create field property description
					if ((flags & 0x4000) != 0) {
						// Specific field
						resultBuf.append("Visual");
						if ((flags & 0x80) != 0) {
							resultBuf.append("LTR");
							useField = true;
						} else if ((flags & 0x100) != 0) {
							if (msgRTL) {
								resultBuf.append("LTR");
							} else {
								resultBuf.append("RTL");
							}
							useField = true;
						}
					} else {
						// Without bit 0x4000, bit 0x20000 chooses Logical over Visual, and a
						// direction is set only by 0x80 (LTR) or 0x100 (RTL), in which case the
						// 0x40000 and 0x80000 bits add the swap suffixes. Example: 0x20000|0x80
						// gives "LogicalLTR".
						if ((flags & 0x20000) != 0) {
							resultBuf.append("Logical");
							msgLogical = true;
						} else {
							resultBuf.append("Visual");
						}
						if ((flags & 0x80) != 0) {
							resultBuf.append("LTR");
							useField = true;
						} else if ((flags & 0x100) != 0) {
							resultBuf.append("RTL");
							useField = true;
						} else {
							// With neither direction bit set, the partial label is cleared so that
							// the fallback below rebuilds it from bits 0x8, 0x10, 0x20 and 0x40.
							useField = false;
							resultBuf.delete(0, resultBuf.length());
							msgLogical = false;
						}
						if (useField) {
							if ((flags & 0x40000) != 0) {
								resultBuf.append("SymSwap");
							}
							if ((flags & 0x80000) != 0) {
								resultBuf.append("NumSwap");
							}
						}
					}

					// Fallback label: 0x8 gives Logical, 0x10 picks RTL over LTR, and swap
					// suffixes are added only for visual RTL. Example: 0x8|0x10 gives "LogicalRTL"
					// with no suffixes.
					if (!useField) {
						if ((flags & 8) != 0) {
							resultBuf.append("Logical");
							msgLogical = true;
						} else {
							// Specify visual only if source has not bidi format information
							if ((flags & 0x4000) == 0) {
								resultBuf.append("Visual");
							}
						}

						msgRTL = (flags & 0x10) != 0;
						if (msgRTL) {
							resultBuf.append("RTL");
						} else {
							resultBuf.append("LTR");
						}

						if (!msgLogical && msgRTL) {
							if ((flags & 0x20) != 0) {
								resultBuf.append("SymSwap");
							}
							if ((flags & 0x40) != 0) {
								resultBuf.append("NumSwap");
							}
						}

						/* Adding extra description if runtime enrichment property */

						if (runtimeReceive) {
							resultBuf.delete(0, resultBuf.length());
							resultBuf.append("RuntimeReceiveFormat");
						} else if (runtimeReply) {
							resultBuf.delete(0, resultBuf.length());
							resultBuf.append("RuntimeReplyFormat");
						}
					}

					buf[i] = resultBuf.toString();
				}
			}
		}

		// Equal labels, or either side Undefined, mean no transform and produce "None"; otherwise
		// the result reads, for example, "LogicalLTR  To  VisualRTLSymSwap".
		if (buf[SOURCE_ATTRIBUTES].equals(buf[TARGET_ATTRIBUTES])) {
			return "None";
		}
		if (buf[SOURCE_ATTRIBUTES].equals("Undefined")
				|| (buf[TARGET_ATTRIBUTES]
						.equals("Undefined"))) {
			return "None";
		}

		return buf[SOURCE_ATTRIBUTES] + "  To  " + buf[TARGET_ATTRIBUTES]; //$NON-NLS-1$
	}

	/**
	 * Reads the result widget, so it reflects the last preview computed by createDialogArea or
	 * getAttributes.
	 */
	public String getBidiTransformValue() {
		return result.getText();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, true);
	}

	/**
	 * Listener callback from both panels: it copies each panel's current integer into the working
	 * array and refreshes the preview text.
	 */
	public void getAttributes() {
		tmpBidiAttributes[SOURCE_ATTRIBUTES] = sourceComposite
				.getCurrentAttributes();
		tmpBidiAttributes[TARGET_ATTRIBUTES] = targetComposite
				.getCurrentAttributes();
		result.setText(getTransform());
	}

	/**
	 * Pulls the panels' latest values first so that the comparison below sees the final user
	 * choices, then saves each side only when it differs from the loaded value.
	 */
	protected void okPressed() {
		// bidiAttributes[0] : sourceAttributes
		// bidiAttributes[1] : targetAttributes
		getAttributes();
		if (bidiAttributes[0] != tmpBidiAttributes[0]) {
			BidiTools.saveBidiFieldAttributes(inputField,
					tmpBidiAttributes[0]);
		}
		if (bidiAttributes[1] != tmpBidiAttributes[1]) {
			BidiTools.saveBidiFieldAttributes(outputField,
					tmpBidiAttributes[1]);
		}
		super.okPressed();
	}

	/**
	 * Builds "$" + the parent designator's variable + "/" + the attribute name; for example,
	 * variable "in" and attribute "Cust" give "$in/Cust".
	 */
	private String retrieveFldName(MappingDesignator md) {
		return "$" + md.getParent().getVariable() + "/" //$NON-NLS-1$ //$NON-NLS-2$
				+ ((EAttribute) md.getObject()).getName();
	}

}
