package com.ibm.etools.msg.coremodel.utilities.ui;

/**
 * Lists the core model UI icon paths.
 *
 */
public interface ICoreModelUIIcons {

    /**
     * Contains a gif file that represents the Message set folder
     */
    public static final String MSET_FOLDER_IMAGE = "icons/full/obj16/msgsetcontainer_obj.gif"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents the message definition from empty file wizard.
     */
    public static final String WIZBAN_MSGDEF_IMAGE = "icons/full/wizban/new_msgfile_wiz.gif"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents the message definition from existing XSD wizard.
     */
    public static final String WIZBAN_MSGDEF_FROM_XSD_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_xsd.gif"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents the message definition from existing DTD wizard.
     */
    public static final String WIZBAN_MSGDEF_FROM_DTD_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_dtd.gif"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents the message definition from a list of available C Structures.
     */
    public static final String WIZBAN_MSGDEF_FROM_C_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_c.gif"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents the message definition from a list of available COBOL Structures.
     */
    public static final String WIZBAN_MSGDEF_FROM_COBOL_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_cobol.gif"; //$NON-NLS-1$

    /**
     * Contains a png file that represents the message definition from a list of available IDL interfaces.
     */
    public static final String WIZBAN_MSGDEF_FROM_CORBA_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_idl.png"; //$NON-NLS-1$

    /**
     * Contains a png file that represents the message definition from a list of available databases.
     */
    public static final String WIZBAN_MSGDEF_FROM_DBM_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_dbm.png"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents a message definition file using IBM Supplied wizard.
     */
    public static final String WIZBAN_MSGDEF_FROM_IBM_SUPPLIED_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_IBMsupplied.gif"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents the message definition from a list of available SCA module exports.
     */
    public static final String WIZBAN_MSGDEF_FROM_SCA_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_sca.gif"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents the message definition from a list of available WSDL service interfaces.
     *
     */
    public static final String WIZBAN_MSGDEF_FROM_WSDL_IMAGE = "icons/full/wizban/new_msgfile_wiz_from_wsdl.gif"; //$NON-NLS-1$

    /**
     * Contains a gif file that represents the message definition from importing a CSV file.
     *
     */
    public static final String WIZBAN_MSGDEF_FROM_CSV_IMAGE = "icons/full/wizban/new_msgfile_wiz.gif"; //$NON-NLS-1$

}
