/*
 * Plain data holder of four public string fields, with no behavior.
 */
package com.obvidor.neo.model;

public class Config {
    public String logo;
    public String id;
    public String name;
    public String type;
}
