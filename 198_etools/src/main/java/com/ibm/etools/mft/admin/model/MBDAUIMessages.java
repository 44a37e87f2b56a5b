/*
 * Holds the localized user-interface texts of the administration model as public static String
 * fields, which Eclipse NLS fills from the ui properties bundle when the class is first
 * initialized. The static block at the end passes the bundle base name and this class to
 * NLS.initializeMessages. That call matches each field name to a key of the same spelling and
 * assigns the localized value, and callers then read the fields directly. getInstance offers a
 * second route to the same bundle name through one lazily created BundleMessages object, which is
 * kept apart from the fields and shared by all callers.
 */
package com.ibm.etools.mft.admin.model;

import org.eclipse.osgi.util.NLS;

/**
 * Final, with a private constructor, so the class serves only as a holder of static values.
 * Reading any of its static fields or calling getInstance triggers class initialization, and with
 * it the bundle load in the static block.
 */
public final class MBDAUIMessages extends NLS {

    /**
     * Base name that NLS resolves against the class loader as
     * com/ibm/etools/mft/admin/model/ui.properties plus locale variants. For example, with a
     * default locale of fr_FR it tries ui_fr_FR.properties, then ui_fr.properties, then
     * ui.properties. A key found in a more specific file wins, and a key absent there takes its
     * value from the less specific one. Being a compile-time constant, it is usable in the static
     * block and getInstance. The trailing marker tells Eclipse's string-externalization check that
     * the literal is not user text.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.model.ui"; //$NON-NLS-1$

    /**
     * Cached object for getInstance, and it stays null until the first call. NLS assigns only
     * public static fields, so this private field is never touched by the bundle load.
     */
    private static com.ibm.etools.mft.admin.util.BundleMessages instance;

    /** By-key access to the same bundle, for the callers that read keys built at run time. */
    public static synchronized com.ibm.etools.mft.admin.util.BundleMessages getInstance() {
        // The null check and the assignment run under the class lock because the method is
        // synchronized. Without it, two threads could both see null and each build a separate
        // object, and one of them would be lost.
        if (instance == null)
            instance = new com.ibm.etools.mft.admin.util.BundleMessages(BUNDLE_NAME);
        // Later calls return the cached object, so whatever state it keeps is shared by every
        // caller for as long as this class stays loaded.
        return instance;
    }

    /**
     * Private so that no instance can ever be made; every value this class offers lives in a
     * static field.
     */
    private MBDAUIMessages() {
	// Do not instantiate
    }

    /**
     * Every public static String from here on is filled by NLS.initializeMessages. The field name
     * is the key, matched exactly and case-sensitively. If a field is renamed without renaming its
     * key in ui.properties, the field holds the NLS missing-message text instead of failing at
     * load. The fields are not final because NLS must assign them by reflection, and other code
     * should treat them as read-only.
     */
    public static String restart_exec_group_title;
    public static String restart_exec_group;
    /**
     * Each title here is a separate key, and one never falls back to another. If
     * Domain_property_dialog_title has no bundle entry, it shows the missing-message text, not the
     * value of Property_dialog_title.
     */
    public static String Domain_property_dialog_title;
    public static String Property_dialog_title;
    /**
     * The no-properties and properties messages are two distinct keys, so every locale file, or at
     * least the base file, must define both.
     */
    public static String Property_dialog_message_noproperties;
    public static String Property_dialog_message_properties;
    /**
     * Fields with the Property_domainfolder_ prefix follow the same rule. For example, this field
     * receives the value written as Property_domainfolder_name=… in the most specific locale file
     * that has that key.
     */
    public static String Property_domainfolder_name;
    public static String Property_domainfolder_host;
    public static String Property_domainfolder_port;
    public static String Property_domainfolder_queue;
    public static String Property_domainfolder_svrconn;
    public static String Property_domainfolder_securityexit;
    /**
     * The securityexit_class and securityexit_jarlocation fields are independent keys next to
     * Property_domainfolder_securityexit. Nothing derives them from that base key, so each needs
     * its own entry.
     */
    public static String Property_domainfolder_securityexit_class;
    public static String Property_domainfolder_securityexit_jarlocation;
    public static String Property_domainfolder_sslGroupLabel;
    public static String Property_domainfolder_cipherSuiteLabel;
    public static String Property_domainfolder_distinguishedNamesLabel;
    public static String Property_domainfolder_crlNameListLabel;
    public static String Property_domainfolder_keyStoreLabel;
    public static String Property_domainfolder_trustStoreLabel;
    public static String Property_domainfolder_moreButtonLabel;
    public static String Property_domainfolder_browseButtonLabel;
    public static String Property_domainfolder_noneLabel;
    public static String Property_domainfolder_configmanagerconnection;
    /**
     * Topology keys. Adding a field here only takes effect if a matching key is added to the
     * bundle, because NLS ignores bundle keys that have no field and marks fields that have no
     * key.
     */
    public static String Property_topology_router;
    public static String Property_topology_manual;
    public static String Property_topology_manhattan;
    public static String Property_topology_configuration;
    public static String Property_topology_background_label;
    public static String Property_topology_scale_label;
    public static String Property_topology_show_background_label;
    /**
     * Broker keys begin here. Values are stored verbatim, so any spacing or punctuation in a label
     * comes from the bundle and not from code.
     */
    public static String Property_broker_qop_label;
    public static String Property_broker_SSLConnectorEnabled_label;
    /**
     * The true and false display variants are separate keys, so a translation must supply both. If
     * one is missing, it shows the missing-message text rather than reusing the other.
     */
    public static String Property_broker_SSLConnectorEnabled_value_true;
    public static String Property_broker_SSLConnectorEnabled_value_false;
    public static String Property_broker_sslkeyringfile_label;
    public static String Property_broker_sslpasswordfile_label;
    public static String Property_broker_inter_host_label;
    public static String Property_broker_inter_port_label;
    public static String Property_broker_sys_qop_label;
    public static String Property_broker_isys_qop_label;
    public static String Property_broker_auth_protocol_label;
    public static String Property_broker_auth_protocol_check_label;
    public static String Property_broker_modesofoperation_label;
    public static String Property_broker_modesofoperationerrors_label;
    public static String Property_broker_modesofoperation_valid;
    public static String Property_broker_modesofoperation_notvalid;
    public static String Property_broker_modesofoperation_notvalidwarnings;
    public static String Property_broker_modesofoperation_warning;
    /**
     * The multicast broker keys come in parallel IPv4 and IPv6 forms. Each form is its own field
     * and key, and a change to one does not reach the other.
     */
    public static String Property_broker_multicast_enabled_label;
    public static String Property_broker_multicast_enabledv6_label;
    public static String Property_broker_multicast_enabled_value_true;
    public static String Property_broker_multicast_enabled_value_false;
    public static String Property_broker_multicast_protocol_type_label;
    public static String Property_broker_multicast_adrange_label;
    public static String Property_broker_multicast_ipv4minaddress_label;
    public static String Property_broker_multicast_ipv4maxaddress_label;
    public static String Property_broker_multicast_ipv6minaddress_label;
    public static String Property_broker_multicast_ipv6maxaddress_label;
    public static String Property_broker_multicast_dataport_label;
    public static String Property_broker_multicast_packetsize_label;
    public static String Property_broker_multicast_hbttimeout_label;
    public static String Property_broker_multicast_ttl_label;
    public static String Property_broker_multicast_ipv4_interface_label;
    /**
     * The _value_none keys for the IPv4 and IPv6 interface are separate, even where a translation
     * gives them the same text.
     */
    public static String Property_broker_multicast_ipv4_interface_value_none;
    public static String Property_broker_multicast_ipv6_interface_label;
    public static String Property_broker_multicast_ipv6_interface_value_none;
    public static String Property_broker_multicast_qos_label;
    public static String Property_broker_multicast_security_label;
    public static String Property_broker_multicast_overlaptopic_label;
    public static String Property_broker_multicast_maxkeyage_label;
    public static String Property_broker_multicast_transrate_limit_label;
    /**
     * Shares the transrate_limit stem with the field above, but the _kbp_ variant is a separate
     * key and is not built from the plain label.
     */
    public static String Property_broker_multicast_transrate_limit_kbp_label;
    public static String Property_broker_multicast_backofftime_label;
    public static String Property_broker_multicast_checkperiod_label;
    public static String Property_broker_multicast_packetbuffer_label;
    public static String Property_broker_multicast_socketbuffer_label;
    public static String Property_broker_multicast_cleantime_label;
    public static String Property_broker_multicast_histosize_label;
    public static String Property_broker_multicast_acumtime_label;
    public static String Property_broker_multicast_maxclientmemorysize_label;
    /**
     * Execution-group keys, followed by topic multicast keys, which have the same true/false and
     * automatic value split as the broker ones.
     */
    public static String Property_execgrp_architecture_label;
    public static String Property_execgrp_jvm_debug_label;
    public static String Property_topic_multicast_enabled_label;
    public static String Property_topic_multicast_ipv4_groupad_label;
    public static String Property_topic_multicast_ipv6_groupad_label;
    public static String Property_topic_multicast_encrypted_label;
    public static String Property_topic_multicast_encrypted_value_true;
    public static String Property_topic_multicast_encrypted_value_false;
    public static String Property_topic_multicast_qos_label;
    public static String Property_topic_multicast_automaticadr_label;
    public static String Property_topic_multicast_automaticadr_value_automatic;
    public static String Property_topic_multicast_automaticadrv6_label;
    public static String Property_topic_multicast_automaticadrv6_value_automatic;
    /**
     * The display-value keys for quality of service, security, overlap topic, rate limit, topic
     * enablement and protocol. Each possible value has its own field, so adding a value means
     * adding both a field and a key.
     */
    public static String Property_multicast_display_value_qos_reliable;
    public static String Property_multicast_display_value_qos_unreliable;
    public static String Property_multicast_display_value_security_secure;
    public static String Property_multicast_display_value_security_unsecure;
    public static String Property_multicast_display_value_overlap_topic_accept;
    public static String Property_multicast_display_value_overlap_topic_reject;
    public static String Property_multicast_display_value_overlap_topic_revert;
    public static String Property_multicast_display_value_trl_disabled;
    public static String Property_multicast_display_value_trl_static;
    public static String Property_multicast_display_value_trl_dynamic;
    public static String Property_multicast_display_value_enabled_topic_enable;
    public static String Property_multicast_display_value_enabled_topic_disable;
    public static String Property_multicast_display_value_enabled_topic_inherit;
    public static String Property_multicast_display_value_protocol_ptl;
    public static String Property_multicast_display_value_protocol_pgmip;
    public static String Property_multicast_display_value_protocol_pgmudp;
    /**
     * Node property keys. Property_node_x and Property_node_y are distinct one-letter-suffixed
     * keys that must be spelled exactly so in the bundle.
     */
    public static String Property_node_name;
    public static String Property_node_shortdesc;
    public static String Property_node_longdesc;
    public static String Property_node_uuid;
    public static String Property_node_width;
    public static String Property_node_height;
    public static String Property_node_x;
    public static String Property_node_y;
    public static String Property_node_color;
    public static String Property_node_queuemgrname;
    public static String Property_node_additionalinstances;
    public static String Property_node_commitcount;
    public static String Property_node_commitinterval;
    public static String Property_node_coordinatedtransaction;
    /**
     * The category keys start here. Each keywords variant is a separate key; NLS does not fall
     * back from Property_category_keywords_version5 or _disabled to the plain
     * Property_category_keywords.
     */
    public static String Property_category_info;
    public static String Property_category_keywords;
    public static String Property_category_keywords_version5;
    public static String Property_category_keywords_disabled;
    public static String Property_category_description;
    public static String Property_category_connection;
    public static String Property_category_graphical;
    public static String Property_category_config_manager;
    /**
     * Warnings and notices keyed without the Property_category_ prefix.
     * Node_deleted_on_server_warning and Restricted_Access_Element have no common prefix at all,
     * so a search for a prefix would miss them.
     */
    public static String Property_node_queuemgrname_missing;
    public static String Property_node_changed_on_server_warning;
    public static String Node_deleted_on_server_warning;
    public static String Restricted_Access_Element;
    public static String Admin_console_editor_topics_qop;
    /**
     * Assignable-element keys; each of the five keys is loaded independently of the others.
     */
    public static String Property_assignable_element_deploy_time;
    public static String Property_assignable_element_version;
    public static String Property_assignable_element_full_name;
    public static String Property_assignable_element_modify_time;
    public static String Property_assignable_element_barname;
    /**
     * The PropertyDialog_error_ fields hold error texts. NLS stores them verbatim, so any argument
     * placeholders in a bundle value stay unformatted until a caller formats them.
     */
    public static String PropertyDialog_error_ConfigManagerUnreachable;
    public static String PropertyDialog_error_QueueManagerNameMandatory;
    public static String PropertyDialog_error_SecurityExitNotValid;
    public static String PropertyDialog_error_invalidKeyStore;
    public static String PropertyDialog_error_invalidTrustStore;
    public static String PropertyDialog_error_QueueManagerNameAlreadyUsed;
    public static String PropertyDialog_error_BrokerNameMandatory;
    public static String PropertyDialog_error_BrokerNameAlreadyUsed;
    public static String PropertyDialog_error_CollectiveNameMandatory;
    public static String PropertyDialog_error_CollectiveNameAlreadyUsed;
    public static String PropertyDialog_error_HostNameMandatory;
    public static String PropertyDialog_error_NotGifFileExtensionError;
    public static String PropertyDialog_error_InvalidBackgroundFileExtensionError;
    public static String PropertyDialog_error_PortNotValidNumberError;
    public static String PropertyDialog_error_AdditionalInstancesNotValidNumberError;
    public static String PropertyDialog_error_CommitCountNotValidNumberError;
    public static String PropertyDialog_error_CommitIntervalNotValidNumberError;
    public static String PropertyDialog_error_sslKeyRingFileName_errmsg;
    public static String PropertyDialog_error_sslPasswordFileName_errmsg;
    public static String PropertyDialog_error_sslKeyRingfile_errmsg;
    public static String PropertyDialog_error_sslPasswordfile_errmsg;
    public static String PropertyDialog_error_AuthProtocolInvalidLengthError;
    public static String PropertyDialog_error_AuthProtocolInvalidLetterError;
    public static String PropertyDialog_error_AuthProtocolDuplicateLetterError;
    /**
     * The IPv4 and IPv6 address-range errors come as range and max pairs, one key each, so there
     * are four keys in all for the two families.
     */
    public static String PropertyDialog_error_IPv4AddressRangeInvalidRange;
    public static String PropertyDialog_error_IPv4AddressRangeMaxInvalid;
    public static String PropertyDialog_error_IPv6AddressRangeInvalidRange;
    public static String PropertyDialog_error_IPv6AddressRangeMaxInvalid;
    public static String PropertyDialog_error_DataPortInvalidNumberError;
    public static String PropertyDialog_error_PacketSizeInvalidRange;
    public static String PropertyDialog_error_HbtTimeoutInvalidNumberError;
    public static String PropertyDialog_error_MulticastTTLInvalidRange;
    public static String PropertyDialog_error_MaxKeyAgeInvalidNumberError;
    public static String PropertyDialog_error_TransRateLimitValueInvalidRange;
    public static String PropertyDialog_error_BackOffTimeInvalidRange;
    public static String PropertyDialog_error_NACKCheckPeriodInvalidRange;
    public static String PropertyDialog_error_PacketBufferInvalidRange;
    public static String PropertyDialog_error_SocketBufferInvalidRange;
    public static String PropertyDialog_error_CleaningTimeInvalidRange;
    public static String PropertyDialog_error_HistorySizeInvalidRange;
    public static String PropertyDialog_error_AccumulationTimeInvalidRange;
    public static String PropertyDialog_error_IPv4GroupAddressMandatory;
    public static String PropertyDialog_error_IPv6GroupAddressMandatory;
    public static String PropertyDialog_error_DomainConnectionParametersAlreadyUsed;
    /**
     * The parent and child consistency errors are four distinct keys: encrypted and reliable for
     * the parent, unencrypted and unreliable for the child.
     */
    public static String PropertyDialog_error_EncryptedParentInvalidError;
    public static String PropertyDialog_error_ReliableParentInvalidError;
    public static String PropertyDialog_error_UnencryptedChildInvalidError;
    public static String PropertyDialog_error_UnreliableChildInvalidError;
    public static String PropertyDialog_error_MaxClientMemorySizeNumericityError;
    /**
     * Warning texts for the property dialog, one for the message and one for its title, each
     * loaded on its own.
     */
    public static String PropertyDialog_warning_invalidvalues;
    public static String PropertyDialog_warning_title;
    /**
     * The property-page titles, one key per page; a page with no bundle entry shows the
     * missing-message text as its title.
     */
    public static String Domain_property_page_title;
    public static String Broker_property_page_title;
    public static String Broker_multicast_property_page_title;
    public static String Broker_advanced_property_page_title;
    public static String ExecGroup_property_page_title;
    public static String Topic_property_page_title;
    public static String Topic_multicast_property_page_title;
    public static String SSL_property_page_title;
    public static String BrokerTopology_property_page_title;
    public static String MBDAElementDescription_property_page_title;
    /**
     * Keys for the basic preference page. The option keys for topology deploy and topic deploy
     * each have never, prompt, delta and complete variants, which makes eight separate fields.
     */
    public static String Admin_console_preference_basicpage_showemptyprojects_label;
    public static String Admin_console_preference_basicpage_showaclrestrictedobjects_label;
    public static String Admin_console_preference_basicpage_warndeletealerts_label;
    public static String Admin_console_preference_basicpage_topodeploy_label;
    public static String Admin_console_preference_basicpage_topodeploy_never;
    public static String Admin_console_preference_basicpage_topodeploy_prompt;
    public static String Admin_console_preference_basicpage_topodeploy_delta;
    public static String Admin_console_preference_basicpage_topodeploy_complete;
    public static String Admin_console_preference_basicpage_topicdeploy_label;
    public static String Admin_console_preference_basicpage_topicdeploy_never;
    public static String Admin_console_preference_basicpage_topicdeploy_prompt;
    public static String Admin_console_preference_basicpage_topicdeploy_delta;
    public static String Admin_console_preference_basicpage_topicdeploy_complete;
    /**
     * The execution-group architecture option keys: default, 32bit and 64bit, plus the label.
     */
    public static String Admin_console_preference_basicpage_execgroup_arch_label;
    public static String Admin_console_preference_basicpage_execgroup_arch_default;
    public static String Admin_console_preference_basicpage_execgroup_arch_32bit;
    public static String Admin_console_preference_basicpage_execgroup_arch_64bit;
    public static String Admin_console_preference_basicpage_showcmpsuccess_label;
    /**
     * The trace preference keys. The type, level and indent labels and their option values are
     * separate fields, and so are the two errmsg texts further down.
     */
    public static String Admin_console_preference_basicpage_mbdatracetype_label;
    public static String Admin_console_preference_basicpage_mbdatracelevel_label;
    public static String Admin_console_preference_basicpage_mbdatracefile_label;
    public static String Admin_console_preference_basicpage_mbdatracetype_none;
    public static String Admin_console_preference_basicpage_mbdatracetype_file;
    public static String Admin_console_preference_basicpage_mbdatracetype_console;
    public static String Admin_console_preference_basicpage_mbdatraceindent_label;
    public static String Admin_console_preference_basicpage_mbdatracelevel_info;
    public static String Admin_console_preference_basicpage_mbdatracelevel_warning;
    public static String Admin_console_preference_basicpage_mbdatracelevel_severe;
    public static String Admin_console_preference_basicpage_mbdatraceindent_errmsg;
    public static String Admin_console_preference_basicpage_mbdatracefile_errmsg;
    /**
     * Keys for the preference page prefixed cmppage. The two numeric-field error keys below differ
     * only by the non_zero part and must not be swapped in the bundle.
     */
    public static String Admin_console_preference_cmppage_connectiongroup_retry;
    public static String Admin_console_preference_cmppage_connectiongroup_timeout;
    public static String Admin_console_preference_cmppage_connectiongroup_increase;
    public static String Admin_console_preference_cmppage_connectiongroup_error_numeric_field_label;
    public static String Admin_console_preference_cmppage_connectiongroup_error_numeric_field_non_zero_label;
    /**
     * The trace option keys for two settings: mqclient has none and file, while cmpapi has none,
     * console, file_errors, file_all and eclipse.
     */
    public static String Admin_console_preference_cmppage_trace_mqclient_type;
    public static String Admin_console_preference_cmppage_trace_mqclient_none;
    public static String Admin_console_preference_cmppage_trace_mqclient_file;
    public static String Admin_console_preference_cmppage_trace_cmpapi_type;
    public static String Admin_console_preference_cmppage_trace_cmpapi_none;
    public static String Admin_console_preference_cmppage_trace_cmpapi_console;
    public static String Admin_console_preference_cmppage_trace_cmpapi_file_errors;
    public static String Admin_console_preference_cmppage_trace_cmpapi_file_all;
    public static String Admin_console_preference_cmppage_trace_cmpapi_eclipse;
    /**
     * A single browse label that no prefix group shares.
     */
    public static String Admin_console_filedialog_browse;
    /**
     * The SSL preference page keys. The add and edit dialog labels are separate, and so are the
     * empty and duplicate error texts.
     */
    public static String Admin_console_preference_SSLpage_SSLcustom_cipher_suites_label;
    public static String Admin_console_preference_SSLpage_add_label;
    public static String Admin_console_preference_SSLpage_remove_label;
    public static String Admin_console_preference_SSLpage_edit_label;
    public static String Admin_console_preference_SSLpage_description_label;
    public static String Admin_console_preference_SSLpage_Add_Dialog_label;
    public static String Admin_console_preference_SSLpage_Edit_Dialog_label;
    public static String Admin_console_preference_SSLpage_Dialog_Name_label;
    public static String Admin_console_preference_SSLpage_Dialog_Empty_error;
    public static String Admin_console_preference_SSLpage_Dialog_duplicate_error;
    /**
     * Keys for the event-log preference page, one each for the delete warning, the three event
     * kinds and the font.
     */
    public static String Admin_console_preference_evtlogpage_warndeletelogevents_label;
    public static String Admin_console_preference_evtlogpage_warningevt_label;
    public static String Admin_console_preference_evtlogpage_infoevt_label;
    public static String Admin_console_preference_evtlogpage_errorevt_label;
    public static String Admin_console_preference_evtlogpage_fontevt_label;
    /**
     * Deploy prompt keys: the title and message for topology and for topic, followed by three
     * option keys that both prompts can use.
     */
    public static String Admin_console_topology_deploy_prompt_dialog_title;
    public static String Admin_console_topology_deploy_prompt_dialog_message;
    public static String Admin_console_topic_deploy_prompt_dialog_title;
    public static String Admin_console_topic_deploy_prompt_dialog_message;
    public static String Admin_console_deploy_prompt_dialog_delta_option;
    public static String Admin_console_deploy_prompt_dialog_complete_option;
    public static String Admin_console_deploy_prompt_dialog_none_option;
    /**
     * Keys for the domain connection editor, including the title and message pairs for the
     * disconnect confirmation and the deleted-save error.
     */
    public static String DomainConnectionEditor_content;
    public static String DomainConnectionEditor_InvalidInput;
    public static String DomainConnectionEditor_confirm_disconnect_title;
    public static String DomainConnectionEditor_confirm_disconnect_message;
    public static String DomainConnectionEditor_error_deleted_save_title;
    public static String DomainConnectionEditor_error_deleted_save_message;
    /**
     * Short keys without a prefix. They share the bundle's one flat namespace with every other
     * key, so a new key with any of these exact spellings would map to the same field.
     */
    public static String EnableNoPort;
    public static String EnableOnPort;
    public static String Enable;
    public static String Disable;
    public static String debug_portnotset_title;
    /**
     * The static block after this field runs once, during class initialization, after every field
     * declaration above it. None of the fields has an initializer, so nothing runs afterwards to
     * overwrite the loaded values. A field with an initializer declared below the block would be
     * reset to that initializer's value.
     */
    public static String debug_portnotset;

    static {
	// Initialize resources
        NLS.initializeMessages(BUNDLE_NAME, MBDAUIMessages.class);
    }

}
