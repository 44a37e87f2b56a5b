/*
 * Holds JSON keys and values of Swagger 2.0 and OpenAPI 3.0 documents, each stored with its double
 * quotes, so validation code can match a token exactly as it appears in the raw file text rather
 * than as a parsed value. Every field is implicitly public, static and final because it is
 * declared in an interface.
 */
package com.ibm.etools.swagger.rest.api.ui.validation;

@SuppressWarnings("javascript:S3400")
public interface ISwaggerValidationConstants {

	/**
	 * Version markers: a document names its format with the "swagger" key and value "2.0", or with
	 * the "openapi" key and a "3.0" value.
	 */
	public String swagger = "\"swagger\"";
	public String swagger_20 = "\"2.0\"";
	public String openapi = "\"openapi\"";
	public String openapi_30 = "\"3.0\"";
	public String servers = "\"servers\"";
	public String components = "\"components\"";

	/**
	 * Prefixes with only an opening quote: pattern_slash matches the start of any path key such as
	 * "/pets", and pattern_ext matches the start of any vendor extension key such as "x-logo".
	 */
	public String pattern_slash = "\"/";
	public String pattern_ext = "\"x-";
	public String colon = ":";
	public String ref = "\"$ref\"";

	/**
	 * Keys of the info object and of its contact and license children.
	 */
	public String info = "\"info\"";
	public String title = "\"title\"";
	public String description = "\"description\"";
	public String termsOfService = "\"termsOfService\"";
	public String contact = "\"contact\"";
	public String name = "\"name\"";
	public String url = "\"url\"";
	public String email = "\"email\"";
	public String license = "\"license\"";
	public String version = "\"version\"";

	/**
	 * Swagger 2.0 top-level keys and the scheme values allowed under schemes.
	 */
	public String host = "\"host\"";
	public String basePath = "\"basePath\"";
	public String schemes = "\"schemes\"";
	public String http_scheme = "\"http\"";
	public String https_scheme = "\"https\"";

	public String ws_scheme = "\"ws\"";
	public String wss_scheme = "\"wss\"";
	public String consumes = "\"consumes\"";
	public String produces = "\"produces\"";

	public String paths = "\"paths\"";

	public String content = "\"content\"";

	/**
	 * Operation keys that may appear under a path item.
	 */
	public String get = "\"get\"";
	public String put = "\"put\"";
	public String post = "\"post\"";
	public String delete = "\"delete\"";
	public String options = "\"options\"";
	public String head = "\"head\"";
	public String patch = "\"options\"";

	public String parameters = "\"parameters\"";
	public String in = "\"in\"";

	/**
	 * Values of a parameter's "in" key; formData and body belong to Swagger 2.0 and cookie to
	 * OpenAPI 3.0.
	 */
	public String query = "\"query\"";
	public String header = "\"header\"";
	public String path = "\"path\"";
	public String formData = "\"formData\"";
	public String body = "\"body\"";
	public String cookie = "\"cookie\"";

	public String required = "\"required\"";
	public String schema = "\"schema\"";

	public String headers = "\"headers\"";

	public String array = "\"array\"";

	public String type = "\"type\"";
	/**
	 * Values allowed for the "type" key; array and array_value hold the same text.
	 */
	public String string_value = "\"string\"";
	public String number_value = "\"number\"";
	public String integer_value = "\"integer\"";
	public String boolean_value = "\"boolean\"";
	public String array_value = "\"array\"";
	public String file_value = "\"file\"";

	public String format = "\"format\"";
	public String allowEmptyValue = "\"allowEmptyValue\"";
	public String items = "\"items\"";
	public String collectionFormat = "\"collectionFormat\"";

	/**
	 * Values allowed for collectionFormat.
	 */
	public String csv_value = "\"csv\"";
	public String ssv_value = "\"ssv\"";
	public String tsv_value = "\"tsv\"";
	public String pipes_value = "\"pipes\"";
	public String multi_value = "\"multi\"";
	/**
	 * Named defaultField and enumField because default and enum are Java keywords and cannot be
	 * field names.
	 */
	public String defaultField = "\"default\"";
	public String maximum = "\"maximum\"";
	public String exclusiveMaximum = "\"exclusiveMaximum\"";
	public String minimum = "\"minimum\"";
	public String exclusiveMinimum = "\"exclusiveMinimum\"";
	public String maxLength = "\"maxLength\"";
	public String minLength = "\"minLength\"";
	public String pattern = "\"pattern\"";
	public String maxItems = "\"maxItems\"";
	public String minItems = "\"minItems\"";
	public String uniqueItems = "\"uniqueItems\"";
	public String enumField = "\"enum\"";
	public String multipleOf = "\"multipleOf\"";

	public String tags = "\"tags\"";

	public String summary = "\"summary\"";

	public String externalDocs = "\"externalDocs\"";
	public String operationId = "\"operationId\"";

	public String responses = "\"responses\"";
	public String deprecated = "\"deprecated\"";
	public String security = "\"security\"";

	public String definitions = "\"definitions\"";
	public String securityDefinitions = "\"securityDefinitions\"";

}
