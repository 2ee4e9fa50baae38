/*
 * Builds the Swagger 2 documentation for the WebFlux controllers in the token-auth controller's
 * package. A shared base docket sets host, schemes, API info and type substitutions. Under the jwt
 * or non-open profile the docket also declares an OAuth password-grant scheme and a security
 * context covering every path except the permitted endpoints, while the open profile gets the bare
 * docket. The scheme name "OAuthLogin" links the scheme built by oauth() to the references from
 * tokenAuthRefs().
 */
package inc.yukawa.chain.security.flux.config;

import inc.yukawa.chain.base.rest.config.SwaggerConfigBase;
import inc.yukawa.chain.kafka.util.StreamUtil;
import inc.yukawa.chain.security.flux.rest.TokenAuthFluxController;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.http.ResponseEntity;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.OAuthBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.AuthorizationScope;
import springfox.documentation.service.Contact;
import springfox.documentation.service.GrantType;
import springfox.documentation.service.ResourceOwnerPasswordCredentialsGrant;
import springfox.documentation.service.SecurityReference;
import springfox.documentation.service.SecurityScheme;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.contexts.SecurityContext;
import springfox.documentation.spi.service.contexts.SecurityContextBuilder;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger.web.SecurityConfiguration;
import springfox.documentation.swagger.web.SecurityConfigurationBuilder;
import springfox.documentation.swagger2.annotations.EnableSwagger2WebFlux;

@EnableSwagger2WebFlux
@Configuration
public class SwaggerConfig extends SwaggerConfigBase {

    /**
     * Stays null when no "security.PermitEndpoints" bean is defined, in which case every
     * documented path requires the token.
     */
    @Autowired(required = false)
    @Qualifier("security.PermitEndpoints")
    private List<String> permitAllEndpoints;

    @Bean
    @Profile({"jwt", "!open"})
    public Docket api() {
        return apiBase().securitySchemes(securitySchemes()).securityContexts(securityContexts());
    }

    @Bean
    @Profile("open")
    public Docket apiOpen() {
        return apiBase();
    }

    protected Docket apiBase() {
        return new Docket(DocumentationType.SWAGGER_2)//
                .host(swaggerHost()).protocols(new HashSet<>(Arrays.asList(swaggerSchemes()))).apiInfo(apiInfo())//
                .select().apis(RequestHandlerSelectors.basePackage(TokenAuthFluxController.class.getPackage().getName())).paths(PathSelectors.any()).build().directModelSubstitute(Instant.class, String.class)//
                .ignoredParameterTypes(ServerWebExchange.class).genericModelSubstitutes(Mono.class).genericModelSubstitutes(ResponseEntity.class).genericModelSubstitutes(Flux.class);
    }

    private ApiInfo apiInfo() {
        // The description records the resolved host address, the external port and the time the
        // bean was built.
        return new ApiInfoBuilder().contact(contact()).title("CHAIN Security").description(String.format("%s:%d (%s)", StreamUtil.initHostAddress("auto"), extPort, new Date())).version(version + " (" + "2.0.1" + ")").build();
    }

    private Contact contact() {
        return new Contact("Example Systems", "http://www.vendor.example/chain", "info@vendor.example");
    }

    private List<SecurityScheme> securitySchemes() {
        return Arrays.asList(oauth());
    }

    private List<SecurityContext> securityContexts() {
        // Start from all paths and subtract each permitted ant pattern; for example with
        // ["/auth/login"] the path /auth/login needs no token while /accounts still does.
        Predicate<String> any = PathSelectors.any();
        if (permitAllEndpoints != null) {
            // exclude the permitted endpoints from the token requirement
            for (final String endpoint : permitAllEndpoints) {
                any = any.and(PathSelectors.ant(endpoint).negate());
            }
        }
        final SecurityContextBuilder scb = SecurityContext.builder().securityReferences(tokenAuthRefs()).forPaths(any);
        return Collections.singletonList(scb.build());
    }

    @SuppressWarnings("deprecation")
    SecurityScheme oauth() {
        // The name must match the SecurityReference in tokenAuthRefs for the security context to
        // point at this scheme.
        return new OAuthBuilder().name("OAuthLogin").scopes(Arrays.asList(scopes())).grantTypes(grantTypes()).build();
    }

    @SuppressWarnings("deprecation")
    List<GrantType> grantTypes() {
        final List<GrantType> grantTypes = new ArrayList<>();
        // Swagger UI sends the username and password to the login form URL to obtain the token.
        grantTypes.add(new ResourceOwnerPasswordCredentialsGrant(swaggerLoginFormUrl()));
        return grantTypes;
    }

    private AuthorizationScope[] scopes() {
        // No scopes are defined, so both the scheme and the references carry empty scope lists.
        final AuthorizationScope[] scopes = {};
        return scopes;
    }

    @Bean
    @Profile("!open")
    SecurityConfiguration securityConfiguration() {
        // Client id and app name are both the app prefix followed by "security".
        return SecurityConfigurationBuilder.builder().clientId(appPrefix + "security").realm("ChainRealm").appName(appPrefix + "security").scopeSeparator(",").build();
    }

    protected List<SecurityReference> tokenAuthRefs() {
        return Arrays.asList(new SecurityReference("OAuthLogin", scopes()));
    }

}
