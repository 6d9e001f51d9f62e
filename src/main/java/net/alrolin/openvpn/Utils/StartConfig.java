/*
 * Holds the built-in config as one Base64 string in the config format, the text a first start
 * stores before any download.
 */
package net.alrolin.openvpn.Utils;

/**
 * defconf is an instance field, so a StartConfig has to be constructed to read it.
 */
public class StartConfig {

    /* The default config in the config format; its plain JSON is stubs/updateserver/config.json. */
    public String defconf =
            "4yxa0XKxtX/svWC53moOVz2wictLOLkp3d2drlInSUvPX3urnEa608L8/RTJuq2Qca6bf6HnAB+bxLv16s1XeSpt" +
            "r54kGy7JyeNQqzWT+fBr+cDVM0YS5b45LCYGjDw5lp/3FTAUi3UfKwib/m6S/qRoPQW7heQb6/Vdpw2mUv3ovEp0" +
            "TyB+CHv+I8Bc1Y3TFIPzPrhZ8wmg/e0dwWR0egxMljP4WdvzDzu1RO31Ao4VErA/EF98oL7sQnFg3UZY83eQKUQP" +
            "TRY+IWyXWp2y9aOgfNcBGsi2h/mLE0iSv6WL7IeLHNzlaNxIB4oC3/HFYcT/E/GdYzdABrZUlZwBD3uDtKJnyuq1" +
            "k2A0YtG72oMCiBLDKrEhVdHmDxwT7eLfNC3QWJsA+7brdNFqAxL8fwdUQSu5y1sRBdF8iNM9BzSriupLxFiS8ZWD" +
            "Ie3bq73w3gqmJQ479chF48Xi14U0SdD0Q+KAgnhsniwx5GBOA7FDszbza1gyFRAKkcx6deMf61Pa2FYFrmMGdnTb" +
            "XikpYOXKCagrKJs43i40RSIyHV1G8JqvUWzHchV4IwnahcKm/LNS8BwBYRQEm+Fpf6hYqw==";
}
