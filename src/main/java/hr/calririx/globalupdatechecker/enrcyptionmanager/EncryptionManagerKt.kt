package hr.calririx.globalupdatechecker.enrcyptionmanager

internal const val ENCRYPTION_MESSAGE = "Unable to encrypt data"
