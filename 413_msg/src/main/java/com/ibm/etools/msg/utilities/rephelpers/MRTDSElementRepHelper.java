package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;

import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A utility class that helps manage a single <code>MRTDSElementRep</code>.
 * 
 */
public class MRTDSElementRepHelper extends MRBaseTDSElementRepHelper {

	/**
	 * The copyright string.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		/**
		 * Creates one <code>MRTDSElementRepHelper</code>. If no
		 * <code>MRTDSElementRep</code> is given, a new one is created and
		 * given its defaults.
		 * 
		 * @param aMRTDSElementRep
		 *            - The <code>MRTDSElementRep</code> instance to be
		 *            represented by the created
		 *            <code>MRTDSElementRepHelper</code> instance or
		 *            <code>null</code>.
		 * @param aMRTDSMessageSetRep
		 *            - The <code>MRTDSMessageSetRep</code> instance whose
		 *            settings supply the message set defaults of a newly
		 *            created <code>MRTDSElementRep</code>. This parameter is
		 *            optional and may be <code>null</code>.
		 * @param aXSDTypeDefinitione
		 *            the XSD <code>XSDTypeDefinition</code> instance used to
		 *            default attributes of a newly created
		 *            <code>MRTDSElementRep</code>. This parameter is optional
		 *            and may be <code>null</code>.
		 */
		public MRTDSElementRepHelper(
				MRTDSElementRep aMRTDSElementRep,
				MRTDSMessageSetRep aMRTDSMessageSetRep,
				XSDTypeDefinition aXSDTypeDefinitione) {

			// The superclass receives the message set rep before any element rep exists, so the
			// defaulting below can rely on it having been set.
			super(aMRTDSMessageSetRep);

			if (aMRTDSElementRep == null) {

				aMRTDSElementRep = getMSGModelFactory().createMRTDSElementRep();

				// Automatically add any necessary defaults

				setMRBaseTDSElementRepDefaults(aMRTDSElementRep, aXSDTypeDefinitione);

				// A supplied element rep is never defaulted; only one created here receives the
				// type defaults and then the message set defaults, in that order, so message set
				// values override the type-based ones where both set the same attribute.
				if (aMRTDSMessageSetRep != null) {
					
					aMRTDSElementRep.setMessageSetDefaults(aMRTDSMessageSetRep);
				}
			}
			// Both the supplied and the newly created rep end up stored through the superclass,
			// which is what getMRTDSElementRep reads back.
			setMRBaseTDSElementRep(aMRTDSElementRep);
		}

		/**
		 * Calls {@link #MRTDSElementRepHelper(MRTDSElementRep, MRTDSMessageSetRep, XSDTypeDefinition)}
		 * with the <code>aXSDTypeDefinitione</code> parameter being
		 * <code>null</code>.
		 * 
		 */
		public MRTDSElementRepHelper(MRTDSElementRep aMRTDSElementRep,
				MRTDSMessageSetRep aMRTDSMessageSetRep) {
			// Chaining keeps all defaulting in the three-argument constructor.
			this(aMRTDSElementRep, aMRTDSMessageSetRep, null);
		}

		/**
		 * Calls {@link #MRTDSElementRepHelper(MRTDSElementRep, MRTDSMessageSetRep, XSDTypeDefinition)}
		 * with the <code>aXSDTypeDefinitione</code> and
		 * <code>aMRTDSMessageSetRep</code> parameters being
		 * <code>null</code>.
		 * 
		 */
		public MRTDSElementRepHelper(MRTDSElementRep aMRTDSElementRep) {
			this(aMRTDSElementRep, null);
		}

		/**
		 * Calls {@link #MRTDSElementRepHelper(MRTDSElementRep, MRTDSMessageSetRep, XSDTypeDefinition)}
		 * with the <code>aXSDTypeDefinitione</code> and
		 * <code>aMRTDSElementRep</code> parameters being <code>null</code>.
		 * 
		 */
		public MRTDSElementRepHelper(MRTDSMessageSetRep aMRTDSMessageSetRep) {
			this(null, aMRTDSMessageSetRep);
		}

		/**
		 * Returns the <code>MRTDSElementRep</code> instance represented by this
		 * helper.
		 * 
		 * @return the <code>MRTDSElementRep</code> instance represented by this
		 *         helper.
		 */
		public MRTDSElementRep getMRTDSElementRep() {
			// The cast holds because every constructor path stores an MRTDSElementRep.
			return (MRTDSElementRep) getMRBaseTDSElementRep();
		}
}
