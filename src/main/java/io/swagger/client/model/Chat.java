/*
 * A chat as returned by GET /api/chats, messages included. Gson matches type by the constant's
 * name, which here equals its value, so an unknown type string decodes to null.
 */
package io.swagger.client.model;

import java.util.List;

public class Chat {
    public Long id;
    public String name;
    public String updateDate;
    public List<Message> messages;
    public TypeEnum type;
    public String status;

    public enum TypeEnum {
        SUPPORT("SUPPORT"), ORDER("ORDER"), PRODUCT("PRODUCT");

        private final String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public TypeEnum getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
