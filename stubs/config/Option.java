// Stand-in for the library's option type that ItemHolder is built with.
package config;

public class Option {
}
