package hr.calririx.globalupdatechecker.enums

/**
 * Holds information about session token type.
 * */
enum class TokenType {
    /**
     * Basic token.
     * */
    BASIC,

    /**
     * Barier token.
     * */
    BARIER,

    /**
     * Blank token.
     * */
    BLANK
}
