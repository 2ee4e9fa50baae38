package inc.yukawa.chain.security.flux;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import inc.yukawa.chain.security.jwt.config.JwtSettings;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpHeaders.AUTHORIZATION;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.reactive.server.WebTestClient;
import org.springframework.web.reactive.function.BodyInserters;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "chain.ext.port=9090")
class SecurityApplicationTest {

    @Autowired
    private WebTestClient client;

    @Autowired
    private JwtSettings settings;

    private WebTestClient.ResponseSpec login(final String path, final String username, final String password) {
        return client.post().uri(path).body(BodyInserters.fromFormData("username", username).with("password", password)).exchange();
    }

    private String token(final WebTestClient.ResponseSpec response) {
        return (String) response.expectBody(Map.class).returnResult().getResponseBody().get("access_token");
    }

    private WebTestClient.ResponseSpec get(final String uri, final String token) {
        return client.get().uri(uri).header(AUTHORIZATION, "Bearer " + token).exchange();
    }

    private String putAccount(final String username, final String role) {
        client.post().uri("/accounts").header(AUTHORIZATION, "Bearer " + token(login("/auth/login", "admin", "admin"))).bodyValue(Map.of("username", username, "password", "pw", "roles", List.of(role))).exchange().expectStatus().isOk();
        return token(login("/auth/login", username, "pw"));
    }

    @Test
    void signsIn() {
        for (final String path : List.of("/auth/login", "/auth/token", "/oauth/token")) {
            login(path, "admin", "admin").expectBody().jsonPath("$.token_type").isEqualTo("bearer").jsonPath("$.expires_in").isEqualTo(1800);
        }
        login("/auth/login", "admin", "wrong").expectStatus().isUnauthorized();
        login("/auth/login", "nobody", "admin").expectStatus().isUnauthorized();
    }

    @Test
    void refreshesValidTokensOnly() {
        final String token = token(client.post().uri("/auth/refresh").header(AUTHORIZATION, "Bearer " + putAccount("ann", "ROLE_USER")).exchange());
        assertEquals("ann", JWT.decode(token).getSubject());
        client.post().uri("/auth/refresh").exchange().expectStatus().isUnauthorized();
        client.post().uri("/auth/refresh").header(AUTHORIZATION, "Bearer a.b.c").exchange().expectStatus().isUnauthorized();
    }

    @Test
    void guardsByTokenAndRole() {
        client.get().uri("/accounts").exchange().expectStatus().isUnauthorized();
        get("/accounts", "a.b.c").expectStatus().isUnauthorized();
        get("/accounts", JWT.create().withIssuer(settings.getIssuer()).withSubject("admin").withExpiresAt(new Date(0)).sign(Algorithm.HMAC256(settings.getSecret()))).expectStatus().isUnauthorized();
        final String user = putAccount("user", "ROLE_USER");
        get("/accounts", user).expectStatus().isForbidden();
        get("/admin/module", user).expectStatus().isForbidden();
        client.get().uri("/swagger-ui/index.html").exchange().expectStatus().isOk();
    }

    @Test
    void keepsAccounts() {
        final String bob = putAccount("bob", "ROLE_AUTH_ADMIN");
        get("/accounts", bob).expectBody().jsonPath("$[?(@.username == 'bob')]").isNotEmpty().jsonPath("$[?(@.password == 'pw')]").isEmpty();
        client.delete().uri("/accounts?username=bob").header(AUTHORIZATION, "Bearer " + bob).exchange().expectStatus().isOk();
        login("/auth/login", "bob", "pw").expectStatus().isUnauthorized();
    }

    @Test
    void describesModule() {
        get("/admin/module", token(login("/auth/login", "admin", "admin"))).expectBody().jsonPath("$.reg").isEqualTo("security").jsonPath("$.url").isEqualTo("http://localhost:9090").jsonPath("$.aspects[?(@.info.reg == 'account')].url").isEqualTo("http://localhost:9090/account").jsonPath("$.aspects[*].requests[*]").value(containsInAnyOrder("list", "put", "delete", "info"));
    }

    @Test
    void documentsApi() {
        client.get().uri("/v2/api-docs").exchange().expectBody().jsonPath("$.paths['/accounts']").exists().jsonPath("$.securityDefinitions.OAuthLogin.tokenUrl").isEqualTo("http://localhost:9090/oauth/token");
    }

}
