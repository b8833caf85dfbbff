package io.swagger.client.model;

public class CustomerInfoRequestDto {
    public String id;
    public String email;

    public void b(String id) {
        this.id = id;
    }

    public void a(String email) {
        this.email = email;
    }
}
