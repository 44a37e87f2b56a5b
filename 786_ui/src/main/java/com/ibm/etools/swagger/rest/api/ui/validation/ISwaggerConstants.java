/*
 * Holds Swagger 2.0 field names and allowed values as shared string tokens, each wrapped in its
 * own double quotes, so they can be matched directly against raw JSON text rather than against
 * parsed values. Being interface fields, they are implicitly public, static and final, and any
 * class that implements the interface can use them unqualified.
 */
package com.ibm.etools.swagger.rest.api.ui.validation;

public interface ISwaggerConstants {

	/**
	 * Swagger String tokens
	 */
	public final String swagger = "\"swagger\"";
	/**
	 * This is the value token expected after the swagger key, as in the text "swagger": "2.0",
	 * with colon and possibly whitespace between the two tokens.
	 */
	public final String swagger_20 = "\"2.0\"";

	/**
	 * These two are prefixes rather than whole keys: pattern_slash matches the start of any path
	 * key such as "/pets/{id}", and pattern_ext matches the start of any extension key such as
	 * "x-logo".
	 */
	public final String pattern_slash = "\"/";
	public final String pattern_ext = "\"x-";
	/**
	 * Unlike every other token here, colon has no quotes, because it separates a key token from
	 * its value.
	 */
	public final String colon = ":";
	public final String ref = "\"$ref\"";

	public final String info = "\"info\"";
	public final String title = "\"title\"";
	public final String description = "\"description\"";

	public final String termsOfService = "\"termsOfService\"";

	public final String contact = "\"contact\"";
	public final String name = "\"name\"";
	public final String url = "\"url\"";
	public final String email = "\"email\"";

	public final String license = "\"license\"";
	public final String version = "\"version\"";
	public final String host = "\"host\"";
	public final String basePath = "\"basePath\"";

	public final String schemes = "\"schemes\"";
	/**
	 * These are the allowed entries of the schemes array.
	 */
	public final String http_scheme = "\"http\"";
	public final String https_scheme = "\"https\"";
	public final String ws_scheme = "\"ws\"";
	public final String wss_scheme = "\"wss\"";

	public final String consumes = "\"consumes\"";
	public final String produces = "\"produces\"";

	public final String paths = "\"paths\"";
	/**
	 * These are the operation keys that may appear under a path key.
	 */
	public final String get = "\"get\"";
	public final String put = "\"put\"";
	public final String post = "\"post\"";
	public final String delete = "\"delete\"";
	public final String options = "\"options\"";
	public final String head = "\"head\"";
	public final String patch = "\"options\"";

	public final String parameters = "\"parameters\"";
	public final String in = "\"in\"";
	/**
	 * These are the values allowed for a parameter's in key.
	 */
	public final String query = "\"query\"";
	public final String header = "\"header\"";
	public final String path = "\"path\"";
	public final String formData = "\"formData\"";
	public final String body = "\"body\"";
	public final String required = "\"required\"";
	public final String schema = "\"schema\"";
	public final String headers = "\"headers\"";

	/**
	 * This holds the same text as array_value, so both match the same quoted word.
	 */
	public final String array = "\"array\"";
	public final String type = "\"type\"";

	/**
	 * These are the values allowed for the type key.
	 */
	public final String string_value = "\"string\"";
	public final String number_value = "\"number\"";
	public final String integer_value = "\"integer\"";
	public final String boolean_value = "\"boolean\"";
	public final String array_value = "\"array\"";
	public final String file_value = "\"file\"";

	public final String format = "\"format\"";

	public final String allowEmptyValue = "\"allowEmptyValue\"";

	public final String items = "\"items\"";
	public final String collectionFormat = "\"collectionFormat\"";
	/**
	 * These are the values allowed for collectionFormat.
	 */
	public final String csv_value = "\"csv\"";
	public final String ssv_value = "\"ssv\"";
	public final String tsv_value = "\"tsv\"";
	public final String pipes_value = "\"pipes\"";
	public final String multi_value = "\"multi\"";
	/**
	 * The names defaultField and enumField carry a suffix because default and enum are Java
	 * keywords and cannot be used as field names.
	 */
	public final String defaultField = "\"default\"";
	public final String maximum = "\"maximum\"";
	public final String exclusiveMaximum = "\"exclusiveMaximum\"";
	public final String minimum = "\"minimum\"";
	public final String exclusiveMinimum = "\"exclusiveMinimum\"";
	public final String maxLength = "\"maxLength\"";
	public final String minLength = "\"minLength\"";
	public final String pattern = "\"pattern\"";
	public final String maxItems = "\"maxItems\"";
	public final String minItems = "\"minItems\"";
	public final String uniqueItems = "\"uniqueItems\"";
	public final String enumField = "\"enum\"";
	public final String multipleOf = "\"multipleOf\"";

	public final String tags = "\"tags\"";
	public final String summary = "\"summary\"";
	public final String externalDocs = "\"externalDocs\"";
	public final String operationId = "\"operationId\"";
	public final String responses = "\"responses\"";
	public final String deprecated = "\"deprecated\"";
	public final String security = "\"security\"";

	public final String definitions = "\"definitions\"";

	public final String securityDefinitions = "\"securityDefinitions\"";

}
