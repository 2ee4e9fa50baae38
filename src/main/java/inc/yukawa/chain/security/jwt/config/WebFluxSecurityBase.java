package inc.yukawa.chain.security.jwt.config;

import inc.yukawa.chain.security.jwt.token.JwsTokenReader;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.ReactiveAuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authorization.AuthorityReactiveAuthorizationManager;
import org.springframework.security.authorization.AuthorizationDecision;
import org.springframework.security.config.web.server.SecurityWebFiltersOrder;
import org.springframework.security.config.web.server.ServerHttpSecurity;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.server.authentication.AuthenticationWebFilter;

import reactor.core.publisher.Mono;

public abstract class WebFluxSecurityBase {

    @Autowired
    private JwsTokenReader tokenReader;

    public List<String> permitAllEndpoints() {
        return Arrays.asList("/swagger-ui/**", "/swagger-resources/**", "/v2/api-docs");
    }

    @Bean
    public ReactiveAuthenticationManager authenticationManager(final JwsTokenReader tokenReader) {
        return auth -> Mono.fromCallable(() -> tokenReader.readToken((String) auth.getCredentials()));
    }

    protected ServerHttpSecurity configureBase(final ServerHttpSecurity http) {
        final AuthenticationWebFilter bearerFilter = new AuthenticationWebFilter(authenticationManager(tokenReader));
        bearerFilter.setServerAuthenticationConverter(exchange -> Mono.justOrEmpty(exchange.getRequest().getHeaders().getFirst(HttpHeaders.AUTHORIZATION)).filter(header -> header.startsWith("Bearer ")).map(header -> header.substring(7)).map(token -> new UsernamePasswordAuthenticationToken(token, token)));
        return http.csrf().disable().addFilterAt(bearerFilter, SecurityWebFiltersOrder.AUTHENTICATION).authorizeExchange().pathMatchers(permitAllEndpoints().toArray(new String[0])).permitAll().and();
    }

    protected Mono<AuthorizationDecision> hasAnyAuthority(final Mono<Authentication> authentication, final String... authorities) {
        return AuthorityReactiveAuthorizationManager.<Void>hasAnyAuthority(authorities).check(authentication, null);
    }

}
