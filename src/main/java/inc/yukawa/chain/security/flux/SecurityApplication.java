package inc.yukawa.chain.security.flux;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class SecurityApplication {

    public static void main(final String[] args) {
        SpringApplication.run(SecurityApplication.class, args);
    }

}
