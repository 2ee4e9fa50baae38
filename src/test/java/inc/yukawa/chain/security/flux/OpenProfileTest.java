package inc.yukawa.chain.security.flux;

import static org.springframework.http.HttpHeaders.AUTHORIZATION;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.reactive.server.WebTestClient;
import org.springframework.web.reactive.function.BodyInserters;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles({"open", "all-aspects"})
class OpenProfileTest {

    @Autowired
    private WebTestClient client;

    @Test
    void passesAnyBearerAsAdmin() {
        client.get().uri("/accounts").header(AUTHORIZATION, "Bearer unsigned").exchange().expectStatus().isOk();
        client.get().uri("/accounts").exchange().expectStatus().isUnauthorized();
        client.post().uri("/auth/login").body(BodyInserters.fromFormData("username", "admin").with("password", "admin")).exchange().expectStatus().isOk();
        client.get().uri("/v2/api-docs").exchange().expectBody().jsonPath("$.securityDefinitions").doesNotExist();
    }

}
