/*
 * Secures the WebFlux endpoints when JWT security applies: on top of the base configuration,
 * account and admin paths require an admin role and every other exchange requires authentication.
 * It also publishes the extended permit list that SwaggerConfig injects to mark endpoints as
 * token-free.
 */
package inc.yukawa.chain.security.flux.config;

import inc.yukawa.chain.security.jwt.config.WebFluxSecurityBase;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Profile;
import org.springframework.security.authorization.AuthorizationDecision;
import org.springframework.security.config.annotation.method.configuration.EnableReactiveMethodSecurity;
import org.springframework.security.config.annotation.web.reactive.EnableWebFluxSecurity;
import org.springframework.security.config.web.server.ServerHttpSecurity;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.server.SecurityWebFilterChain;

import reactor.core.publisher.Mono;

@EnableWebFluxSecurity
@EnableReactiveMethodSecurity
@Profile({"jwt", "!open"})
public class WebSecurityJwt extends WebFluxSecurityBase {

    @Override
    @Bean("security.PermitEndpoints")
    public List<String> permitAllEndpoints() {
        // Copies the base list into a new list so the token and login paths can be appended
        // without touching the original.
        final List<String> all = new ArrayList<>(super.permitAllEndpoints());
        all.add("/oauth/token");
        all.add("/auth/token");
        all.add("/auth/login");
        all.add("/auth/refresh");
        return all;
    }

    @Bean
    public SecurityWebFilterChain springSecurityFilterChain(ServerHttpSecurity http) {
        return configureBase(http).authorizeExchange().pathMatchers("/accounts*", "/admin/*").access((authentication, context) -> isAdmin(authentication)).and().authorizeExchange().anyExchange().authenticated().and().build();
    }

    protected Mono<AuthorizationDecision> isAdmin(Mono<Authentication> authentication) {
        return hasAnyAuthority(authentication, "ROLE_ADMIN", "ROLE_AUTH_ADMIN");
    }

}
