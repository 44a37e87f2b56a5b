/*
 * Shows a JFace title-area dialog that hosts a BidiOptionsViewer for editing bidi options. When
 * the dialog area is built, the title and message come from dialogType, and the options shown are
 * either fixed defaults (no spec) or parsed from the spec string through the Activator's
 * options-spec service. Afterwards getBidiOptions and getBidiOptionsSpec read the viewer's current
 * options, the latter turning them back into a spec string. Callers therefore set the type before
 * the area is created and query the results after.
 */
package com.ibm.etools.wdz.common.bidi.utils;

import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.etools.wdz.bidi.BidiOptions;
import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.wdz.common.bidi.viewers.BidiOptionsViewer;
import com.ibm.ftt.bidi.extensions.Activator;
import com.ibm.ftt.bidi.extensions.IBIDIOptionsSpec;
import com.ibm.ftt.bidi.extensions.IBidiOptions;
import com.ibm.ftt.bidi.extensions.ui.INewBCTDialog;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * BCT Dialog for editing bidi options, starting either from defaults or
 * from an options spec.
 */
public class NewBCTDialog extends TitleAreaDialog implements INewBCTDialog {

	/**
	 * Minimum size in dialog units; getInitialSize turns both values into pixels using the dialog
	 * font.
	 */
	private static final int MIN_DIALOG_WIDTH = 180;
	
	private static final int MIN_DIALOG_HEIGHT = 310;
	
	/**
	 * Created in createDialogArea and null until then, so both getters need the dialog area to
	 * exist first.
	 */
	private BidiOptionsViewer bidiViewer;
	
	/**
	 * Spec string to start from; null selects the built-in defaults.
	 */
	private String spec;
	
	/** Dialog type */
	private int dialogType;
	
	/**
	 * Options handed to the viewer when it is created; the getters ask the viewer rather than this
	 * field.
	 */
	private BidiOptions bo;
	
	
	/**
	 * Constructor
	 * 
	 * @param parent The shell
	 */
	public NewBCTDialog(Shell parent) {
		this(parent, null);
	}
	/**
	 * Only stores the spec; parsing waits until createDialogArea.
	 */
	public NewBCTDialog(Shell parent, String spec) {
		super(parent);
		this.spec = spec;
	}
	
	/**
	 * Takes the larger of the computed size and the minimum on each axis; e.g. if 180 horizontal
	 * DLUs come to 360 px and the computed width is 300 px, the width is 360.
	 */
	@Override
	protected Point getInitialSize() {
		Point shellSize = super.getInitialSize();
		return new Point(Math.max(convertHorizontalDLUsToPixels(MIN_DIALOG_WIDTH),
                shellSize.x), Math.max(convertVerticalDLUsToPixels(MIN_DIALOG_HEIGHT),
                shellSize.y));
	}
	@Override
	protected Control createDialogArea(Composite parent) {
		
		Composite fMainComposite = (Composite) super.createDialogArea(parent);
		GridLayout mainLayout = new GridLayout(1, true);
		fMainComposite.setLayout(mainLayout);
		// dialogType stays 0 unless setDialogType ran before the area was built; each value picks
		// its own title/description pair, and the shell text repeats the title.
		switch (dialogType){
			case 0:
				setTitle(CommonBidiTools.getString("bctDialog.title")); //$NON-NLS-1$
				setMessage(CommonBidiTools.getString("bctDialog.description")); //$NON-NLS-1$
				getShell().setText(CommonBidiTools.getString("bctDialog.title")); //$NON-NLS-1$
				break;
			case 1:
				setTitle(CommonBidiTools.getString("bctDialog.title1")); //$NON-NLS-1$
				setMessage(CommonBidiTools.getString("bctDialog.description1")); //$NON-NLS-1$
				getShell().setText(CommonBidiTools.getString("bctDialog.title1")); //$NON-NLS-1$
				break;
			case 2:
				setTitle(CommonBidiTools.getString("bctDialog.title2")); //$NON-NLS-1$
				setMessage(CommonBidiTools.getString("bctDialog.description2")); //$NON-NLS-1$
				getShell().setText(CommonBidiTools.getString("bctDialog.title2")); //$NON-NLS-1$
				break;
			default:
				setTitle(CommonBidiTools.getString("bctDialog.title3")); //$NON-NLS-1$
				setMessage(CommonBidiTools.getString("bctDialog.description3")); //$NON-NLS-1$
				getShell().setText(CommonBidiTools.getString("bctDialog.title3")); //$NON-NLS-1$
				break;
		}
		
		// Defaults: source implicit, destination visual, both LTR, with no symmetric swap, nominal
		// numerals and shaped text.
		if (spec == null){
			bo = new BidiOptions();
			BidiFlagSet srcSet = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, 
					BidiFlag.SWAP_NO, BidiFlag.NUMERALS_NOMINAL, BidiFlag.TEXT_SHAPED);
			BidiFlagSet destSet = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, 
					BidiFlag.SWAP_NO, BidiFlag.NUMERALS_NOMINAL, BidiFlag.TEXT_SHAPED);
			bo.setSrcFlagSet(srcSet);
			bo.setDestFlagSet(destSet);
		}else{
			Activator.getDefault();
			IBIDIOptionsSpec optionSpec = Activator.getBIDIOptionsSpec();
			// The spec service's result is cast to BidiOptions, the type this dialog keeps in bo.
			bo = (BidiOptions)optionSpec.createOptionsFromSpec(spec);
		}
		// The viewer builds its controls inside the main composite, starting from bo.
		bidiViewer = new BidiOptionsViewer(fMainComposite, bo, true);
				
		fMainComposite.setFocus();
		return fMainComposite;
	}
	/**
	 * Returns whatever the viewer currently holds, including the user's edits.
	 */
	public IBidiOptions getBidiOptions(){
		IBidiOptions bo = bidiViewer.getBidiOptions();
		return bo;
	}
	/**
	 * Converts the viewer's current options into a spec string, the same form the constructor
	 * accepts as input.
	 */
	public String getBidiOptionsSpec(){
		Activator.getDefault();
		return Activator.getBIDIOptionsSpec().createSpecFromOptions(bidiViewer.getBidiOptions());
	}
	/** Out-of-range types fall back to type 3. */
	public void setDialogType(int type){
		// Accepts 0 to 3; e.g. 7 or -1 becomes 3, which createDialogArea shows through its default
		// branch.
		if (type >= 0 && type <= 3)
			dialogType = type;
		else 
			dialogType = 3;
	}
}
