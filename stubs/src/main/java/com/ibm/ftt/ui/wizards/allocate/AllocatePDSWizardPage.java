// Stand-in for the maker's z/OS UI layer (com.ibm.ftt.ui.*), which is never fetched: there is no
// z/OS host here, data sets live in the stand-in resource layer's catalogs. Only the members the
// project calls are present.
package com.ibm.ftt.ui.wizards.allocate;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import com.ibm.ftt.resources.zos.zosphysical.DataSetCharacteristics;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSet;

/**
 * The allocation attributes of a new data set (record format, record length, block size, primary
 * and secondary space, directory blocks of a partitioned one); finish allocates the data set.
 */
public class AllocatePDSWizardPage extends WizardPage {
	private final boolean partitioned;
	private final DataSetCharacteristics attributes = new DataSetCharacteristics();
	private String dataSetName;
	private Label nameLabel;
	private Text recfm, lrecl, blksize, primary, secondary, dirblocks;

	public AllocatePDSWizardPage(AllocateDataSetWizard wizard, boolean partitioned) {
		super(partitioned ? "AllocatePDS" : "AllocateSDS"); //$NON-NLS-1$ //$NON-NLS-2$
		this.partitioned = partitioned;
		if (!partitioned)
			attributes.setDirectoryBlocks(0);
	}

	public boolean isPartitioned() {
		return partitioned;
	}

	public void setDataSetName(String name) {
		dataSetName = name;
		if (nameLabel != null && !nameLabel.isDisposed())
			nameLabel.setText(name == null ? "" : name); //$NON-NLS-1$
	}

	void applyType(String recordFormat, int recordLength, int blockSize) {
		attributes.setRecordFormat(recordFormat);
		attributes.setRecordLength(recordLength);
		attributes.setBlockSize(blockSize);
		if (recfm != null && !recfm.isDisposed()) {
			recfm.setText(recordFormat);
			lrecl.setText(String.valueOf(recordLength));
			blksize.setText(String.valueOf(blockSize));
		}
	}

	private Text field(Composite parent, String label, String value) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER);
		text.setText(value);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		return text;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		setDataSetName(dataSetName);
		recfm = field(composite, "Record format:", attributes.getRecordFormat()); //$NON-NLS-1$
		lrecl = field(composite, "Record length:", String.valueOf(attributes.getRecordLength())); //$NON-NLS-1$
		blksize = field(composite, "Block size:", String.valueOf(attributes.getBlockSize())); //$NON-NLS-1$
		primary = field(composite, "Primary space (tracks):", String.valueOf(attributes.getPrimary())); //$NON-NLS-1$
		secondary = field(composite, "Secondary space (tracks):", String.valueOf(attributes.getSecondary())); //$NON-NLS-1$
		if (partitioned)
			dirblocks = field(composite, "Directory blocks:", String.valueOf(attributes.getDirectoryBlocks())); //$NON-NLS-1$
		setControl(composite);
		validate();
	}

	private static int number(Text text, int min, int max) {
		try {
			int n = Integer.parseInt(text.getText().trim());
			return n < min || n > max ? -1 : n;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** Checks the fields and takes them into the attributes. */
	boolean validate() {
		if (recfm == null || recfm.isDisposed())
			return true;
		String format = recfm.getText().trim().toUpperCase();
		String error = null;
		if (!format.matches("(F|FB|V|VB|VBA|FBA|U)")) //$NON-NLS-1$
			error = "The record format is one of F, FB, FBA, V, VB, VBA or U."; //$NON-NLS-1$
		else if (number(lrecl, 0, 32760) < 0)
			error = "The record length is a number from 0 to 32760."; //$NON-NLS-1$
		else if (number(blksize, 0, 32760) < 0)
			error = "The block size is a number from 0 to 32760."; //$NON-NLS-1$
		else if (number(primary, 1, 65535) < 0 || number(secondary, 0, 65535) < 0)
			error = "Space is a number of tracks (primary at least 1)."; //$NON-NLS-1$
		else if (dirblocks != null && number(dirblocks, 1, 65535) < 0)
			error = "A partitioned data set needs at least 1 directory block."; //$NON-NLS-1$
		setErrorMessage(error);
		setPageComplete(error == null);
		if (error == null) {
			attributes.setRecordFormat(format);
			attributes.setRecordLength(number(lrecl, 0, 32760));
			attributes.setBlockSize(number(blksize, 0, 32760));
			attributes.setPrimary(number(primary, 1, 65535));
			attributes.setSecondary(number(secondary, 0, 65535));
			if (dirblocks != null)
				attributes.setDirectoryBlocks(number(dirblocks, 1, 65535));
		}
		return error == null;
	}

	/** Allocates the data set with the page's attributes; false when they are not valid. */
	public boolean finish(IZOSDataSet dataSet) {
		if (!(dataSet instanceof ZOSDataSet) || !validate())
			return false;
		DataSetCharacteristics copy = new DataSetCharacteristics();
		copy.setRecordFormat(attributes.getRecordFormat());
		copy.setRecordLength(attributes.getRecordLength());
		copy.setBlockSize(attributes.getBlockSize());
		copy.setPrimary(attributes.getPrimary());
		copy.setSecondary(attributes.getSecondary());
		copy.setDirectoryBlocks(attributes.getDirectoryBlocks());
		((ZOSDataSet) dataSet).allocate(copy);
		return true;
	}
}
