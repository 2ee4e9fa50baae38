/*
 * Replaces the JWT filter chain for the open profile: it inherits the base setup and permit list
 * but drops the admin-only path rule, so no path needs an admin role at this level. It also
 * defines an authentication manager that accepts any incoming authentication.
 */
package inc.yukawa.chain.security.flux.config;

import inc.yukawa.chain.security.jwt.token.JwsTokenReader;

import java.util.Collections;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.security.authentication.ReactiveAuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.method.configuration.EnableReactiveMethodSecurity;
import org.springframework.security.config.annotation.web.reactive.EnableWebFluxSecurity;
import org.springframework.security.config.web.server.ServerHttpSecurity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.web.server.SecurityWebFilterChain;

import reactor.core.publisher.Mono;

@Configuration
@EnableWebFluxSecurity
@EnableReactiveMethodSecurity
@Profile({"open"})
public class WebSecurityOpen extends WebSecurityJwt {

    @Override
    @Bean
    public SecurityWebFilterChain springSecurityFilterChain(ServerHttpSecurity http) {
        // Same base configuration as the parent, with only the catch-all authenticated rule.
        return configureBase(http).authorizeExchange().anyExchange().authenticated().and().build();
    }

    public ReactiveAuthenticationManager authenticationManager(JwsTokenReader tokenReader) {
        return new ReactiveAuthenticationManager() {
            @Override
            public Mono<Authentication> authenticate(Authentication auth) {
                // The result names the principal "Anonymous", stores the incoming name as
                // credentials and always grants ROLE_ADMIN, whatever the request presented.
                return Mono.just(new UsernamePasswordAuthenticationToken("Anonymous", auth.getName(), Collections.singletonList(new SimpleGrantedAuthority("ROLE_ADMIN"))));
            }
        };
    }

}
