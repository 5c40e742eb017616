<html><body><h1>Licence agreement</h1></body></html>
