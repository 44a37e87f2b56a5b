package com.ibm.etools.portal.server.tools.common.core.test;

/**
 * What the scenario gives: jQuery 1.8.2 is packed with its contribution and the Portal 8.5 profile
 * lists it; jQuery Mobile, whose images folder is missing (the mistake), is left out of the zip and
 * of the profile.
 */
final class Expected {

	static final String RESULT = "jQuery core: true\n"
			+ "jQuery Mobile script: true\n"
			+ "jQuery Mobile style sheet and images: false\n"
			+ "content zip: MyTheme.zip\n"
			+ "  jQuery/\n"
			+ "  jQuery/v1.8.2/\n"
			+ "  jQuery/v1.8.2/jquery-1.8.2.min.js\n"
			+ "  contributions/\n"
			+ "  contributions/jQuery.json: { \"modules\":[{ \"id\":\"jQuery\", \"capabilities\":[{\"id\":\"jQueryCustom\",\"value\":\"1.8.2\"}], \"prereqs\":[{\"id\":\"wp_portal\"}], \"contributions\":[{ \"type\":\"head\", \"sub-contributions\":[{ \"type\":\"js\", \"uris\":[{\"value\":\"/jQuery/v1.8.2/jquery-1.8.2.min.js\"}] }] }] }] }\n"
			+ "  profiles/\n"
			+ "  profiles/profile_jQuery.json: { \"moduleIDs\":[ \"getting_started_module\", \"wp_theme_portal_85\", \"wp_dynamicContentSpots_85\", \"wp_toolbar_host_view\", \"wp_portlet_css\", \"wp_one_ui\", \"wp_one_ui_dijit\", \"wp_legacy_layouts\", \"wp_client_ext\", \"wp_status_bar\", \"wp_theme_menus\", \"wp_theme_skin_region\", \"wp_theme_high_contrast\", \"wp_layout_windowstates\", \"jQuery\" ] }\n";

	private Expected() {
	}
}
