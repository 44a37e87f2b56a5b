/*
 * Builds the content-assist list for MQ constant names. The typed word has any "$mq:" prefix
 * removed and is upper-cased, then matched against a fixed table of category prefixes. Each
 * matching category adds a heading proposal, followed by the constants from the sorted resource
 * list that belong to it. Heading texts come from the plug-in resource bundle through a table that
 * is filled on first use. Four categories are split in two: an "_1" part lists a hand-picked set
 * of constants, and an "_2" part lists the rest of that prefix. When no category matches, the list
 * holds constants that simply start with the typed word.
 */
package com.ibm.etools.mft.gplang.mqconstant.contentassist;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.gplang.plugin.GplangPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.resource.MQConstantResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

/**
 * 
 * The content proposal factory class for MQ Constant content assist
 */
public class MQConstantContentProposalFactory{
		
				/**
				 * Shared instance, created on the first getInstance call and reused by every later
				 * call.
				 */
				private static MQConstantContentProposalFactory instance=null;
								
				/**
				 * Prepended to a category key to form its resource bundle key, e.g. "MQCC_" is
				 * looked up as "ContentAssist.MQCategory.MQCC_".
				 */
				private static final String mqSubCategoryResourceKeyPrefix="ContentAssist.MQCategory.";	
				/**
				 * Category keys in the order their headings are offered. A key containing "_1"
				 * must be directly followed by its "_2" partner, because the proposal loop steps
				 * from one to the other. Keys that share a typed prefix must sit next to each
				 * other, because the loop stops at the first non-match after a match.
				 */
				private static final String[] mqSubCategoryResourceKeys={ 
							"MQACH_", "MQACTT_", "MQACT_1", "MQACT_2", "MQADOPT_", "MQAIR_", "MQAIT_", "MQAT_",
							"MQAUTHOPT_", "MQAUTH_", "MQAUTO_", "MQAXC_", "MQAXP_",
							"MQBACF_", "MQBA_", "MQBL_", "MQBND_", "MQBO_", "MQBT_",	
							"MQCACF_", "MQCACH_", "MQCADSD_", "MQCAMO_", "MQCA_", "MQCBO_", "MQCCSI_", 
							"MQCCT_", "MQCC_", "MQCDC_", "MQCD_", "MQCFAC_", "MQCFBF_", "MQCFBS_", "MQCFC_", 
							"MQCFGR_", "MQCFH_", "MQCFIF_", "MQCFIL64_", "MQCFIL_", "MQCFIN64_", "MQCFIN_", "MQCFOP_", 
							"MQCFO_REFRESH_", "MQCFO_REMOVE_","MQCFR_","MQCFSF_", "MQCFSL_", 
							"MQCFSTATUS_", "MQCFST_", "MQCFTYPE_", "MQCFT_", "MQCFUNC_", "MQCF_", "MQCGWI_", 
							"MQCHAD_", "MQCHIDS_", "MQCHLD_", "MQCHSH_", "MQCHSR_", "MQCHSSTATE_", "MQCHS_", 
							"MQCHTAB_", "MQCHT_", "MQCIH_", "MQCI_", "MQCLCT_", "MQCLT_", "MQCLWL_", 
							"MQCMDI_", "MQCMDL_", "MQCMD_", "MQCNO_", "MQCODL_", "MQCOMPRESS_", "MQCONNID_", "MQCO_", 
							"MQCQT_", "MQCRC_", "MQCSC_", "MQCSP_", "MQCSRV_", "MQCTES_", "MQCT_", "MQCUOWC_", 
							"MQCXP_", "MQDCC_", "MQDELO_", "MQDHF_", "MQDH_", "MQDISCONNECT_", "MQDLH_", "MQDL_", 
							"MQDNSWLM_","MQDT_", "MQDXP_", "MQEC_", "MQEI_", "MQENC_", "MQEPH_", "MQET_", "MQEVO_", 
							"MQEVR_", "MQEXPI_","MQFB_", "MQFC_", "MQFMT_", 
							"MQGACF_", "MQGA_", "MQGI_", "MQGMO_", "MQGS_", 
							"MQHA_", "MQHB_", "MQHC_", "MQHO_", "MQHSTATE_", 
							"MQIACF_", "MQIACH_", "MQIAMO64_", "MQIAMO_", "MQIASY_", "MQIAUT_", "MQIAV_", "MQIA_", 
							"MQICM_", "MQIDO_", "MQIGQPA_", "MQIGQ_", "MQIIH_", "MQINBD_", "MQIND_", "MQIPADDR_", 
							"MQISS_", "MQITEM_", "MQITII_", "MQITS_", "MQIT_1", "MQIT_2", 
							"MQKAI_","MQMCAS_", "MQMCAT_", "MQMDEF_", "MQMDE_", "MQMDS_", "MQMD_", "MQMF_", "MQMI_", 
							"MQMODE_","MQMON_", "MQMO_", "MQMTOK_", "MQMT_", "MQNC_", "MQNPMS_", "MQNPM_", "MQNT_", 
							"MQNVS_","MQOA_", "MQOD_", "MQOII_", "MQOL_", "MQOO_", "MQOPER_", "MQOT_", 
							"MQPA_", "MQPER_", "MQPL_", "MQPMO_", "MQPMRF_", "MQPO_", "MQPRI_", "MQPS_", "MQPUBO_", "MQPXP_", 
							"MQQA_", "MQQDT_", "MQQF_", "MQQMDT_", "MQQMFAC_", "MQQMF_", "MQQMOPT_", "MQQMSTA_", "MQQMT_", "MQQO_", "MQQSGD_", "MQQSGS_", "MQQSIE_",
							"MQQSOT_", "MQQSO_", "MQQSUM_", "MQQT_",
							"MQRCCF_", "MQRCVTIME_", "MQRC_", "MQRECORDING_", "MQREGO_", "MQREORG_", "MQRFH_", "MQRL_", "MQRMHF_", "MQRMH_", 
							"MQROUTE_ACCUMULATE_", "MQROUTE_DELIVER_", "MQROUTE_DETAIL_", "MQROUTE_FORWARD_","MQROUTE_UNLIMITED_", 
							"MQRO_", "MQRP_", "MQRQ_","MQRT_", 
							"MQSCA_","MQSCO_1", "MQSCO_2", "MQSECITEM_", "MQSECSW_", "MQSECTYPE_", "MQSEG_", "MQSEL_", "MQSIDT_", "MQSID_", "MQSP_", "MQSQQM_", "MQSSL_", "MQSS_", "MQSUS_", "MQSVC_CONTROL_", 
							"MQSVC_STATUS_","MQSVC_TYPE_", "MQSYSP_", "MQTCPKEEP_", "MQTCPSTACK_", "MQTC_", "MQTIME_", "MQTMC_", "MQTM_", 
							"MQTRAXSTR_", "MQTRIGGER_","MQTT_", "MQUA_", "MQUIDSUPP_", "MQUOWST_", "MQUOWT_", "MQUSAGE_", "MQUS_", "MQWDR_", "MQWIH_", "MQWI_", "MQWQR_", "MQWXP_", "MQXACT_", "MQXCC_", 
							"MQXDR_", "MQXE_", "MQXF_", "MQXPDA_",	"MQXPT_", "MQXQH_", "MQXR2_", "MQXR_", "MQXT_", "MQXUA_",
							"MQZAC_", "MQZAD_", "MQZAET_", "MQZAO_", "MQZAS_", "MQZAT_", "MQZCI_", "MQZED_", "MQZFP_", "MQZIC_", "MQZID_", "MQZIO_", "MQZNS_", "MQZSE_", 
							"MQZSL_","MQZTO_", "MQZUS_",
							"MQ_1", "MQ_2"};	
				/**
				 * Maps each category key to its heading text; null until getMQCategoryHashTable
				 * first fills it.
				 */
				private Hashtable mqSubCategoryResValues = null;	// Resource loaded from properties file
						
				public static MQConstantContentProposalFactory getInstance(){
						if (instance == null) {
								instance = new MQConstantContentProposalFactory();
						}
						return instance;
				}
						
				/**
				 * Private so that instances are obtained only through getInstance.
				 */
				private MQConstantContentProposalFactory(){						
				}
						
				/**
				 * Returns heading and constant proposals for the typed word, each placing its text
				 * at offset over selectionLength characters, and passes replacementInXpathSyntax
				 * to every constant proposal. Returns null when the MQ constant resource is not
				 * loaded. On any exception it logs the failure and returns whatever was gathered
				 * before it.
				 */
				public ArrayList getSortedMQProposalsStartWith(String wordInUpperCase, int offset, int selectionLength, boolean replacementInXpathSyntax){
						if (MQConstantResource.getInstance().getResource()==null){
								return null;
						}
						ArrayList returnedContentAssistList = new ArrayList();
						try{
								// Load resource sorted for display
								ArrayList sortedResArray = MQConstantResource.getInstance().getSortedContentArrayList();
								Object[][] specialGroups = getMQSpecialGroupings();	
								String startString=wordInUpperCase;
								// The "$mq:" test is case-sensitive and runs before upper-casing,
								// so an upper-case "$MQ:" is not stripped and stays part of the
								// searched word.
								if (wordInUpperCase.startsWith("$mq:")){
										startString=wordInUpperCase.substring("$mq:".length()).toUpperCase();
								}
								else {
										startString=wordInUpperCase.toUpperCase();
								}					
								// Also decides, when it stays false, that the plain prefix search
								// at the end runs instead.
								boolean categoryFound=false;
								// An empty word matches every key, so every heading and its
								// constants are listed.
								for (int subLoop=0; subLoop<mqSubCategoryResourceKeys.length; subLoop++){
										// check if category prefix starts with user input
										if (mqSubCategoryResourceKeys[subLoop].startsWith(startString)){
												categoryFound=true;
												// add a category entry 
												String categoryString=(String)getMQCategoryHashTable().get(mqSubCategoryResourceKeys[subLoop]);
												returnedContentAssistList.add(new CategoryProposal(offset, selectionLength, "",categoryString,0));
												int foundSpecialGroup=-1;
												// Only MQACT_1, MQIT_1, MQSCO_1 and MQ_1 contain
												// "_1" and take this split path; every other key
												// takes the single-category branch below.
												if (mqSubCategoryResourceKeys[subLoop].indexOf("_1")>=0){
														// proposal list in two sub-categories
														// check if it is among special grouping MQConstantResources
														for (int zz=0; zz<specialGroups.length; zz++){
																// Each group name equals its split key, so this
																// picks the row named by the current key, e.g.
																// "MQIT_1" selects row 1.
																if (((String)specialGroups[zz][0]).startsWith(mqSubCategoryResourceKeys[subLoop])){
																		foundSpecialGroup=zz;
																		break;
																}
														}
														if (foundSpecialGroup>=0){	
																ArrayList specialRes=(ArrayList)specialGroups[foundSpecialGroup][1];
																for (int oneSpecial=0; oneSpecial<specialRes.size(); oneSpecial++){
																		// Each hand-picked name is added, in the group
																		// list's sorted order, only if it is found in the
																		// resource list. binarySearch relies on that list
																		// being in natural String order.
																		int specialIndex=Collections.binarySearch(sortedResArray, specialRes.get(oneSpecial));
																		if (specialIndex>=0){
																				returnedContentAssistList.add(new MQConstantProposal(offset, selectionLength, (String)sortedResArray.get(specialIndex), replacementInXpathSyntax));
																		}
																}
																// Consumes the "_2" partner here, so the outer
																// loop's own increment moves past it.
																subLoop++;
																// The partner can fail to match: typing "MQACT_1"
																// matches "MQACT_1" but not "MQACT_2", so only the
																// hand-picked part is listed and the loop ends.
																if (subLoop<mqSubCategoryResourceKeys.length && mqSubCategoryResourceKeys[subLoop].startsWith(startString) 
																		&& mqSubCategoryResourceKeys[subLoop].indexOf("_2")>=0){
																		// add second category table
																		categoryString=(String)getMQCategoryHashTable().get(mqSubCategoryResourceKeys[subLoop]);
																		returnedContentAssistList.add(new CategoryProposal(offset, selectionLength, "",categoryString,0));
																		// get keys that start with the group prefix
																		int lastUnderscoreIndex=((String)specialGroups[foundSpecialGroup][0]).lastIndexOf("1");	
																		String categoryPrefix=((String)specialGroups[foundSpecialGroup][0]).substring(0, lastUnderscoreIndex).toUpperCase();
																		// Scans forward from the returned index while
																		// entries keep the prefix. This depends on the
																		// sorted order keeping one prefix's constants
																		// together.
																		int firstIndex=MQConstantResource.searchArrayListStartWith(sortedResArray, categoryPrefix);
																		if (firstIndex>=0){
																				for (int secondLoop=firstIndex; secondLoop<sortedResArray.size(); secondLoop++){
																						String oneString=(String)sortedResArray.get(secondLoop);
																						if (!oneString.startsWith(categoryPrefix)){
																								break;
																						}
																						else{
																								// test if this resource has already been added 
																								if (Collections.binarySearch(specialRes, (String)sortedResArray.get(secondLoop))<0){
																										returnedContentAssistList.add(new MQConstantProposal(offset, selectionLength, (String)sortedResArray.get(secondLoop), replacementInXpathSyntax));
																								}
																						}
																				}
																		}
																}
																else if (categoryFound==true){
																		// no more entries, exit out of subLoop for loop
																		break;
																}
														}
												}
												else{
														// only one sub-category
														String firstKey=mqSubCategoryResourceKeys[subLoop];
														// For "MQCC_", entries from the returned index
														// onward are added while they start with "MQCC_";
														// the scan stops at the first that does not.
														int firstIndex=MQConstantResource.searchArrayListStartWith(sortedResArray, firstKey);
														if (firstIndex>=0){
																for (int secondLoop=firstIndex; secondLoop<sortedResArray.size(); secondLoop++){
																		String oneString=(String)sortedResArray.get(secondLoop);
																		if (!oneString.startsWith(firstKey)){
																				break;
																		}
																		else{
																				returnedContentAssistList.add(new MQConstantProposal(offset, selectionLength, (String)sortedResArray.get(secondLoop), replacementInXpathSyntax));
																		}														
																}
														}											
												}
										}
										else if (categoryFound==true){
												// matching categories are contiguous, so stop at the first non-match
												break;
										}				
								}
								if (categoryFound==false){
										// no category matched; propose constants starting with the input
										int index=MQConstantResource.searchArrayListStartWith(sortedResArray, startString);
										if (index>=0){
												for (int secondLoop=index; secondLoop<sortedResArray.size(); secondLoop++){
														String oneString=(String)sortedResArray.get(secondLoop);
														if (!oneString.startsWith(startString)){
																break;
														}
														else{
																returnedContentAssistList.add(new MQConstantProposal(offset, selectionLength, (String)sortedResArray.get(secondLoop), replacementInXpathSyntax));
														}
												}

										}					
								}								
						}
						catch (Exception e){
								AbstractMessageLogger msgLogger = UtilityPlugin.getInstance().getMsgLogger();
								msgLogger.write("Exception occurs when loading MQ Constants XQuery file");											
								msgLogger.write(e );
						}	
						return returnedContentAssistList;
				}
				
				// Generate a Hashtable with key name 
				private Hashtable getMQCategoryHashTable(){
						// Filled on first use and kept for the factory's lifetime, with all keys
						// read in one pass.
						if (mqSubCategoryResValues==null){
						// Resource loaded from properties file
								mqSubCategoryResValues=new Hashtable(mqSubCategoryResourceKeys.length);
								for (int xx=0; xx<mqSubCategoryResourceKeys.length; xx++){
										// ResourceBundle.getString throws MissingResourceException
										// for a key with no entry. The exception reaches the
										// caller's catch block, where it is logged.
										mqSubCategoryResValues.put(mqSubCategoryResourceKeys[xx], GplangPlugin.getInstance().getResourceBundle().getString(mqSubCategoryResourceKeyPrefix+mqSubCategoryResourceKeys[xx]));
								}
						}
						return mqSubCategoryResValues;
				}

				// Lists are sorted for binary searching
				private static Object[][] getMQSpecialGroupings(){			 
						// Builds a new table on each call. Column 0 holds a split key's "_1" name
						// and column 1 the sorted constant names shown under that heading. The
						// "_2" heading later receives the remaining constants with the same
						// prefix.
						Object mq[][]= new Object[4][2];
						mq[0][0]=new String("MQACT_1");
						ArrayList list0=new ArrayList();				
						list0.add("MQACT_NONE");
						list0.add("MQACT_NONE_ARRAY");
						Collections.sort(list0);
						mq[0][1]=list0;
					
						mq[1][0]=new String("MQIT_1");
						ArrayList list2=new ArrayList();				
						list2.add("MQIT_BAG");
						list2.add("MQIT_INTEGER");
						list2.add("MQIT_STRING");
						Collections.sort(list2);
						mq[1][1]=list2;
					
						mq[2][0]=new String("MQSCO_1");
						ArrayList list3=new ArrayList();				
						list3.add("MQSCO_CELL");
						list3.add("MQSCO_Q_MGR");
						Collections.sort(list3);
						mq[2][1]=list3;
											
						mq[3][0]=new String("MQ_1");
						ArrayList list5=new ArrayList();				
						list5.add("MQ_ARCHIVE_PFX_LENGTH");
						list5.add("MQ_ARCHIVE_UNIT_LENGTH");
						list5.add("MQ_ASID_LENGTH");
						list5.add("MQ_AUTH_PROFILE_NAME_LENGTH");
						list5.add("MQ_CF_LEID_LENGTH");
						list5.add("MQ_COMMAND_MQSC_LENGTH");
						list5.add("MQ_DATA_SET_NAME_LENGTH");
						list5.add("MQ_DB2_NAME_LENGTH");
						list5.add("MQ_DSG_NAME_LENGTH");
						list5.add("MQ_ENTITY_NAME_LENGTH");
						list5.add("MQ_ENV_INFO_LENGTH");
						list5.add("MQ_IP_ADDRESS_LENGTH");
						list5.add("MQ_LOG_CORREL_ID_LENGTH");
						list5.add("MQ_LOG_EXTENT_NAME_LENGTH");
						list5.add("MQ_LOG_PATH_LENGTH");
						list5.add("MQ_LRSN_LENGTH");
						list5.add("MQ_ORIGIN_NAME_LENGTH");
						list5.add("MQ_PSB_NAME_LENGTH");
						list5.add("MQ_PST_ID_LENGTH");
						list5.add("MQ_Q_MGR_CPF_LENGTH");
						list5.add("MQ_RESPONSE_ID_LENGTH");
						list5.add("MQ_RBA_LENGTH");
						list5.add("MQ_SECURITY_PROFILE_LENGTH");
						list5.add("MQ_SERVICE_COMPONENT_LENGTH");
						list5.add("MQ_SYSP_SERVICE_LENGTH");
						list5.add("MQ_SYSTEM_NAME_LENGTH");
						list5.add("MQ_TASK_NUMBER_LENGTH");
						list5.add("MQ_TPIPE_PFX_LENGTH");
						list5.add("MQ_UOW_ID_LENGTH");
						list5.add("MQ_VOLSER_LENGTH");
						// Needed in particular here, since MQ_RESPONSE_ID_LENGTH is added before
						// MQ_RBA_LENGTH.
						Collections.sort(list5);
						mq[3][1]=list5;
					
						return mq;
				}
				
} /* end class */
