package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageRepHelper;

import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

/**
 * A utility class that helps manage a single <code>MRTDSMessageRep</code>.
 * 
 */
public class MRTDSMessageRepHelper extends MRMessageRepHelper {

	/**
	 * The copyright string.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The <code>MRTDSMessageRep</code> instance whose representation is
	 * implemented by this <code>MRTDSMessageRepHelper</code> instance.
	 */
	protected MRTDSMessageRep fMRTDSMessageRep;

	/**
	 * The <code>MRTDSMessageSetRep</code> instance given at construction.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;

	/**
	 * Creates one <code>MRTDSMessageRepHelper</code>. If no
	 * <code>MRTDSMessageRep</code> is given, a new one is created and given
	 * its defaults.
	 * 
	 * @param aMRTDSMessageRep
	 *            - The <code>MRTDSMessageRep</code> instance to be represented
	 *            by the created <code>MRTDSMessageRepHelper</code> instance
	 *            or <code>null</code>.
	 * @param aMRTDSMessageSetRep
	 *            - The <code>MRTDSMessageSetRep</code> instance whose settings
	 *            supply the message set defaults of a newly created
	 *            <code>MRTDSMessageRep</code>. This parameter is optional and
	 *            may be <code>null</code>.
	 */
	public MRTDSMessageRepHelper(MRTDSMessageRep aMRTDSMessageRep, MRTDSMessageSetRep aMRTDSMessageSetRep) {

		// A supplied message rep is kept as given and receives no defaults.
		fMRTDSMessageRep = aMRTDSMessageRep;

		if (fMRTDSMessageRep == null) {

			// After this block the field is never null, so getMRTDSMessageRep never returns null.
			fMRTDSMessageRep = getMSGModelFactory().createMRTDSMessageRep();

			// Automatically add any necessary defaults

			if (aMRTDSMessageSetRep != null) {
				// Without a message set rep, the new message rep keeps only the factory's own
				// initial values.
				fMRTDSMessageRep.setMessageSetDefaults(aMRTDSMessageSetRep);
			}
		}
		// Stored even when null, matching what the caller passed rather than anything derived from
		// the message rep.
		fMRTDSMessageSetRep = aMRTDSMessageSetRep;
	}

	/**
	 * Calls {@link #MRTDSMessageRepHelper(MRTDSMessageRep, MRTDSMessageSetRep)}
	 * with the <code>aMRTDSMessageSetRep</code> parameter being
	 * <code>null</code>.
	 * 
	 */
	public MRTDSMessageRepHelper(MRTDSMessageRep aMRTDSMessageRep) {
		// Chaining keeps all defaulting in the two-argument constructor.
		this(aMRTDSMessageRep, null);
	}

	/**
	 * Calls {@link #MRTDSMessageRepHelper(MRTDSMessageRep, MRTDSMessageSetRep)}
	 * with the <code>aMRTDSMessageRep</code> parameter being
	 * <code>null</code>.
	 * 
	 */
	public MRTDSMessageRepHelper(MRTDSMessageSetRep aMRTDSMessageSetRep) {
		// With no message rep given, a new one is always created here.
		this(null, aMRTDSMessageSetRep);
	}

	/**
	 * Returns the <code>MRTDSMessageRep</code> instance represented by this
	 * helper.
	 * 
	 * @return the <code>MRTDSMessageRep</code> instance represented by this
	 *         helper.
	 */
	public MRTDSMessageRep getMRTDSMessageRep() {
		return fMRTDSMessageRep;
	}
}
